/*
 * Modal form that edits one CusteioBean and writes it into a CusteioTableModel. setBean fills the
 * fields and records whether an existing row is being edited. On Salvar, actionPerformed builds a
 * bean from the fields with getBean, validates and normalizes CNPJ and expense nature code, checks
 * name and text lengths, then appends or replaces the row in the table model and hides the dialog.
 * Cancelar only hides it; one instance can be reused because setBean resets every field.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.util.ValidaCNPJ;
import br.gov.rs.tce.pad.visao.swing.DecimalInputVerifier;
import br.gov.rs.tce.pad.visao.util.SpringUtilities;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpringLayout;

@SuppressWarnings("unused")
class CusteioDialog extends JDialog implements ActionListener {
	private static final long serialVersionUID = 1L;

	JLabel lCnpj = new JLabel("CNPJ");
	JLabel lNomeOrgao = new JLabel("Órgão");
	JLabel lCodigoND = new JLabel("Cód. Natureza Despesa");
	JLabel lValor = new JLabel("Valor");
	JLabel lDescricao = new JLabel("Descrição");
	JLabel lJustificativa = new JLabel("Justificativa");
	
	JTextField tfCnpj = new JTextField();
	JTextField tfNomeOrgao = new JTextField();
	JTextField tfCodigoND = new JTextField();
	JTextField tfValor = new JTextField();
	JTextArea tfDescricao = new JTextArea();
	JTextArea tfJustificativa = new JTextArea();
	
	JButton btnOk = new JButton("Salvar");
	JButton btnCancel = new JButton("Cancelar");

	/**
	 * Target model; it receives add or update only after all validation passes.
	 */
	CusteioTableModel tableModel;
	
	/**
	 * Index of the row being edited; null makes the next save append a new row.
	 */
	Integer editRow;

	CusteioDialog(CusteioTableModel tableModel) {
		super();
		
		System.out.println("tableModel==" + tableModel);
		
		this.tableModel = tableModel;

		setModal(true);
		setTitle("Edição de Custeio");

		// The value field is verified with the same number format TelaUC228B uses to display and
		// parse values.
		tfValor.setInputVerifier(new DecimalInputVerifier(TelaUC228B.nf));		
		
		// build
		SpringLayout layout = new SpringLayout();

		Container contentPane = getContentPane();

		JPanel p = new JPanel(layout);
		contentPane.add(p);

		lCnpj.setLabelFor(tfCnpj);
		p.add(lCnpj);
		p.add(tfCnpj);

		lNomeOrgao.setLabelFor(tfNomeOrgao);
		p.add(lNomeOrgao);
		p.add(tfNomeOrgao);

		lCodigoND.setLabelFor(tfCodigoND);
		p.add(lCodigoND);
		p.add(tfCodigoND);

		lValor.setLabelFor(tfValor);
		p.add(lValor);
		p.add(tfValor);

		lDescricao.setLabelFor(tfDescricao);
		p.add(lDescricao);
		JScrollPane spDescricao = new JScrollPane(tfDescricao);
		p.add(spDescricao);
		
		lJustificativa.setLabelFor(tfJustificativa);
		p.add(lJustificativa);
		JScrollPane spJustificativa = new JScrollPane(tfJustificativa);
		p.add(spJustificativa);
		
		// The buttons go into the same grid panel, forming its last row of two cells.
		final JPanel panelBtns = p;
		panelBtns.add(btnCancel);		
		panelBtns.add(btnOk);		

		// listeners
		btnOk.addActionListener(this);
		btnCancel.addActionListener(this);

		// formata espaçamento
		int numPairs = 7;
		// 7 rows by 2 columns: six label/field pairs plus the button pair, matching the 14
		// components added to p.
		SpringUtilities.makeCompactGrid(p, numPairs, 2, 6, 6, 6, 6);

		// tamanho
		setSize(500, 300);

		// centraliza
		setLocationRelativeTo(null);
	}

	void setBean(CusteioBean bean, Integer currentRow) {

		if (bean != null) {
			tfCnpj.setText(bean.cnpj);
			tfNomeOrgao.setText(bean.nomeOrgao);
			tfCodigoND.setText(bean.codigoND);
			// The value is shown in the same format getBean parses back.
			tfValor.setText(TelaUC228B.nf.format(bean.valor));
			tfDescricao.setText(bean.descricao);
			tfJustificativa.setText(bean.justificativa);
			// Remembers which row a save will replace.
			editRow = currentRow;
		} else {
			tfCnpj.setText("");
			tfNomeOrgao.setText("");
			tfCodigoND.setText("");
			tfValor.setText("");
			tfDescricao.setText("");
			tfJustificativa.setText("");
			editRow = null;
		}
	}

	CusteioBean getBean() {
		CusteioBean cb = new CusteioBean();
		cb.cnpj = tfCnpj.getText();
		cb.nomeOrgao = tfNomeOrgao.getText();
		cb.codigoND = tfCodigoND.getText();
		final String valorStr = tfValor.getText();
		try {
			// An empty value field becomes 0.0 instead of an error, e.g. "" gives 0.0.
			if ((valorStr != null) && (!valorStr.equals(""))) {
				cb.valor = TelaUC228B.nf.parse(valorStr).doubleValue();
			} else {
				cb.valor = 0.0D;
			}
		} catch (ParseException e) {
			// The parse error is rethrown as IllegalArgumentException, which actionPerformed
			// catches to show its message.
			throw new IllegalArgumentException("Valor inválido: " + valorStr);
		}
		cb.descricao = tfDescricao.getText();
		cb.justificativa = tfJustificativa.getText();
		return cb;
	}

	public void actionPerformed(ActionEvent e) {
		// Checks run in order: value parse, CNPJ, expense nature code, organ name, description,
		// justification; the first failure shows a warning and keeps the dialog open with the
		// typed data.
		if (e.getSource().equals(btnOk)) {		
			CusteioBean cb = null;
			try {  // validação
				cb = getBean();
			} catch (IllegalArgumentException ex) {
				String message = "Error: parse: " + ex;
				TelaUC228B.log.warn(message);
				JOptionPane.showMessageDialog(CusteioDialog.this, ex
						.getMessage(), "Custeio", JOptionPane.WARNING_MESSAGE);
				return;
			}
			
			// verifica CNPJ
			boolean valido = ValidaCNPJ.validaCnpjSemExcecao(cb.cnpj);
			if (!valido) {
				JOptionPane.showMessageDialog(this, "CNPJ '" + cb.cnpj + "' inválido",
						"Custeio", JOptionPane.WARNING_MESSAGE);
				return;
			}
			// formata o CNPJ
			cb.cnpj = ValidaCNPJ.formataCnpj(cb.cnpj);
			
			// verifica Código ND (básico)
			if (!TelaUC228B.validaCodigoND.validaPadrao(cb.codigoND)) {
				JOptionPane.showMessageDialog(this, "Código de Natureza de Despesa '" + cb.codigoND
												+ "' inválido\nInforme Código de Natureza de Despesa com 8 dígitos",
												"Custeio", JOptionPane.WARNING_MESSAGE);
				return;
			}
			// formata o código ND
			cb.codigoND = TelaUC228B.validaCodigoND.formataPadrao(cb.codigoND);
			
			// verifica nome do órgão (básico)
			if (cb.nomeOrgao.length() <= 3) {
				JOptionPane.showMessageDialog(this, "Nome do Órgão '" + cb.nomeOrgao + "' inválido",
												"Custeio", JOptionPane.WARNING_MESSAGE);
				return;
			}

			// Limit is 500 characters; exactly 500 is accepted.
			if (cb.descricao.length() > 500) {
				JOptionPane.showMessageDialog(this, "Descrição do Custeio não pode ter mais que 500 caracteres",
													"Custeio", JOptionPane.WARNING_MESSAGE);
				return;
			}

			if (cb.justificativa.length() > 500) {
				JOptionPane.showMessageDialog(this, "Justificativa para o Custeio não pode ter mais que 500 caracteres",
													"Custeio", JOptionPane.WARNING_MESSAGE);
				return;
			}

			// editRow chooses between appending and replacing in place.
			if (editRow == null) {
				tableModel.add(cb);
			} else {
				tableModel.update(editRow, cb);
			}
			
			setVisible(false);
		} else if (e.getSource().equals(btnCancel)) {
			setVisible(false);
		} else {
			String message = "Error: unknown button " + e.getSource();
			TelaUC228B.log.warn(message);
			JOptionPane.showMessageDialog(CusteioDialog.this,
					message, "Custeio", JOptionPane.WARNING_MESSAGE);
		}
	}
	
}
