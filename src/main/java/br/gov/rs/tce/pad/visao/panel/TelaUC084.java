/*
 * Modal-capable dialog for choosing an economic activity from a three-level tree of classes,
 * groups and activities, loaded from three views of the ServicoPAD application module. The tree is
 * built once, when the dialog is constructed. OK stays enabled only while an activity leaf is
 * selected. Pressing it copies that activity's class, group and code into the current row of
 * DadosRemessaEmpresa. Both OK and Cancelar only hide the dialog.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.resource.PadImage;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

/**
 * Selecao do codigo da atividade economica (CNAE) da empresa: arvore de secoes (classes), grupos
 * e atividades. O OK grava classe, grupo e codigo da atividade escolhida na linha de
 * DadosRemessaEmpresa; a TelaUC042 mostra o codigo e a descricao ao fechar.
 */
public class TelaUC084 extends JDialog {

    /**
     * Used to reach the ServicoPAD application module, both when building the tree and when saving
     * the choice.
     */
    private BindingContext _binding;
    private JTree treeCnae;
    private JScrollPane scpCnae = new JScrollPane();
    private JPanel pnlRodape = new JPanel();
    private JButton btOk = new JButton("OK", PadImage.createImageIcon("imagens/ok.gif"));
    private JButton btCancelar = new JButton("Cancelar", PadImage.createImageIcon("imagens/cancelar.gif"));

    /**
     * An error inside jbInit is printed and the dialog is returned as far as it was built.
     */
    public TelaUC084(Frame parent, String title, boolean modal, BindingContext binding) {
        super(parent, title, modal);
        _binding = binding;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.getContentPane().setLayout(new BorderLayout());
        this.setSize(new Dimension(600, 420));
        // The tree is filled from the database at this point, so reopening the same dialog
        // instance does not query again.
        treeCnae = new JTree(montaArvore());
        // With the root hidden and root handles shown, the classes appear as the top-level
        // expandable nodes.
        treeCnae.setRootVisible(false);
        treeCnae.setShowsRootHandles(true);
        treeCnae.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // So uma atividade (folha) pode ser escolhida.
        btOk.setEnabled(false);
        // Runs on every selection change, so moving to a class or group node disables OK again.
        treeCnae.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                btOk.setEnabled(getAtividadeSelecionada() != null);
            }
        });
        // Alt+K triggers OK.
        btOk.setMnemonic('K');
        btOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btOk_actionPerformed(e);
            }
        });
        // Closes without writing anything to the row.
        btCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        });
        scpCnae.getViewport().add(treeCnae, null);
        pnlRodape.add(btOk, null);
        pnlRodape.add(btCancelar, null);
        this.getContentPane().add(scpCnae, BorderLayout.CENTER);
        this.getContentPane().add(pnlRodape, BorderLayout.SOUTH);
    }

    /**
     * Monta a arvore classe / grupo / atividade a partir das views de atividades economicas.
     */
    private DefaultMutableTreeNode montaArvore() {
        // The three views are read in a fixed order (classes, then groups, then activities)
        // because each level looks up its parent node in the map filled by the level before it.
        ServicoPAD ser = DatacontrolHelper.getServicoPADAppModule(_binding);
        DefaultMutableTreeNode raiz = new DefaultMutableTreeNode("CNAE");
        // Classes are keyed by class code. Groups are keyed by class plus "." plus the Integer
        // group, so class "X" with group 1 uses key "X.1" while its label reads "01 - ...".
        Map<String, DefaultMutableTreeNode> classes = new HashMap<String, DefaultMutableTreeNode>();
        Map<String, DefaultMutableTreeNode> grupos = new HashMap<String, DefaultMutableTreeNode>();

        ViewObject vo = ser.findViewObject("ClassesAtividadeEconomicaView1");
        vo.executeQuery();
        for (Row r = vo.first(); r != null; r = vo.next()) {
            String classe = r.getAttribute("CdAtividadeClasse").toString();
            DefaultMutableTreeNode no = new DefaultMutableTreeNode(classe + " - " + r.getAttribute("DsAtividadeClasse"));
            classes.put(classe, no);
            raiz.add(no);
        }

        vo = ser.findViewObject("GruposAtividadeEconomicaView1");
        vo.executeQuery();
        for (Row r = vo.first(); r != null; r = vo.next()) {
            String classe = r.getAttribute("CdAtividadeClasse").toString();
            Integer grupo = Integer.valueOf(r.getAttribute("CdAtividadeGrupo").toString());
            DefaultMutableTreeNode no = new DefaultMutableTreeNode(new DecimalFormat("00").format(grupo) + " - " +
                                                                   r.getAttribute("DsAtividadeGrupo"));
            grupos.put(classe + "." + grupo, no);
            classes.get(classe).add(no);
        }

        // A TelaUC042 filtra esta mesma view por um codigo; aqui todas as atividades sao lidas.
        vo = ser.findViewObject("CnaeAtividadeEconomicaView");
        // Clearing the where clause and its parameters makes the query return every activity.
        vo.setWhereClause(null);
        vo.setWhereClauseParams(null);
        vo.executeQuery();
        for (Row r = vo.first(); r != null; r = vo.next()) {
            Atividade atividade = new Atividade(r.getAttribute("CdAtividadeClasse").toString(),
                                                Integer.valueOf(r.getAttribute("CdAtividadeGrupo").toString()),
                                                Integer.valueOf(r.getAttribute("CdAtividadeCnae").toString()),
                                                (String)r.getAttribute("DsAtividadeCnae"));
            // The key is built the same way as at group creation. The Atividade object is kept as
            // the node's user object, so its toString is the label, and getAtividadeSelecionada
            // recognises leaves with instanceof.
            grupos.get(atividade.classe + "." + atividade.grupo).add(new DefaultMutableTreeNode(atividade));
        }
        return raiz;
    }

    private Atividade getAtividadeSelecionada() {
        // Returns null when nothing is selected.
        DefaultMutableTreeNode no = (DefaultMutableTreeNode)treeCnae.getLastSelectedPathComponent();
        if (no != null && no.getUserObject() instanceof Atividade) {
            return (Atividade)no.getUserObject();
        }
        return null;
    }

    private void btOk_actionPerformed(ActionEvent e) {
        Atividade atividade = getAtividadeSelecionada();
        ServicoPAD ser = DatacontrolHelper.getServicoPADAppModule(_binding);
        ViewObject vo = ser.findViewObject("DadosRemessaEmpresa");
        // Moves to the first row so that getCurrentRow returns it.
        vo.first();
        Row row = vo.getCurrentRow();
        // When there is no activity or no row, nothing is written, but the dialog is still hidden.
        if (atividade != null && row != null) {
            row.setAttribute("CdAtividadeClasse", atividade.classe);
            row.setAttribute("CdAtividadeGrupo", atividade.grupo);
            row.setAttribute("CdAtividadeCnae", atividade.cnae);
        }
        setVisible(false);
    }

    /** Uma atividade (folha da arvore): codigo no formato 0000-0/00 e descricao. */
    private static class Atividade {
        private String classe;
        private Integer grupo;
        private Integer cnae;
        private String descricao;

        Atividade(String classe, Integer grupo, Integer cnae, String descricao) {
            this.classe = classe;
            this.grupo = grupo;
            this.cnae = cnae;
            this.descricao = descricao;
        }

        /**
         * Pads the code to seven digits and inserts separators, for example 1234567 becomes
         * "1234-5/67" and 123 becomes "0000123", which is shown as "0000-1/23".
         */
        public String toString() {
            String codigo = new DecimalFormat("0000000").format(cnae.longValue());
            return codigo.substring(0, 4) + "-" + codigo.substring(4, 5) + "/" + codigo.substring(5, 7) +
                " - " + descricao;
        }
    }
}
