/*
 * Stand-in for the absent Swing binding framework: a panel of radio buttons, one per row of the
 * iterator of its button group binding, one under the other.
 */
package oracle.jbo.uicli.controls;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import oracle.jbo.uicli.jui.JUButtonGroupBinding;

public class JURadioButtonGroupPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private JUButtonGroupBinding model;
    private JRadioButton[] botoes = new JRadioButton[0];
    private ButtonGroup grupo = new ButtonGroup();

    public JURadioButtonGroupPanel() {
        super(new GridLayout(0, 1));
    }

    public JUButtonGroupBinding getModel() {
        return model;
    }

    public void setModel(JUButtonGroupBinding model) {
        this.model = model;
        if (model != null) {
            model.setControl(this);
            model.refreshControl();
        }
    }

    /** Shows one button per label, the button selecionado selected (none when -1). */
    public void mostraOpcoes(String[] rotulos, int selecionado) {
        boolean iguais = rotulos.length == botoes.length;
        for (int i = 0; iguais && i < rotulos.length; i++) {
            iguais = rotulos[i].equals(botoes[i].getText());
        }
        if (!iguais) {
            removeAll();
            grupo = new ButtonGroup();
            botoes = new JRadioButton[rotulos.length];
            for (int i = 0; i < rotulos.length; i++) {
                final int indice = i;
                botoes[i] = new JRadioButton(rotulos[i]);
                botoes[i].setOpaque(false);
                botoes[i].addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        if (model != null) {
                            model.selecionaOpcao(indice);
                        }
                    }
                });
                grupo.add(botoes[i]);
                add(botoes[i]);
            }
            revalidate();
            repaint();
        }
        if (selecionado >= 0 && selecionado < botoes.length) {
            botoes[selecionado].setSelected(true);
        } else {
            grupo.clearSelection();
        }
    }
}
