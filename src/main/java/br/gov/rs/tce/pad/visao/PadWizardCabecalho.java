/*
 * A white header panel for wizard pages, bound to an ADF UI model through a JUPanelBinding.
 * constroeComponente clears the panel and rebuilds it: the first page gets only a vertical banner,
 * and any other page gets a horizontal banner, a separator and title and subtitle labels bound to
 * the "titulo" and "subTitulo" controls. setBindingContext sets up the binding only while it has
 * no panel, then builds the non-first layout and refreshes the binding. setTitulo writes through
 * the title label's binding model, so it needs that build to have run first, while setSubTitulo
 * sets the label text directly.
 */
package br.gov.rs.tce.pad.visao;

import br.gov.rs.tce.adf.util.TCELabel;
import br.gov.rs.tce.pad.resource.PadImage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import oracle.adf.model.BindingContext;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.jui.JULabelBinding;
import oracle.jbo.uicli.jui.JUPanelBinding;

public class PadWizardCabecalho extends JPanel implements JUPanel
{

  public static final String PANEL_BINDING_NAME =
                                        "PadWizardCabecalhoUIModel";
  /**
   * Replaced by the object returned from setup in setBindingContext.
   */
  private JUPanelBinding panelBinding =
                                  new JUPanelBinding(PANEL_BINDING_NAME);
  public static final Font TITLE_FONT = new Font("MS Sans Serif",
                                                 Font.BOLD, 11);
  public static final Font TEXT_FONT = new Font("MS Sans Serif",
                                                Font.PLAIN, 10);
  private TCELabel titulo = new TCELabel();
  private TCELabel subTitulo = new TCELabel();
  
  public PadWizardCabecalho()
  {
    // The border layout places the banner, the separator and the message panel; the height is
    // capped at 72 pixels.
    super (new BorderLayout());
    super.setBackground( new Color( 255, 255, 255 ));
    this.setMaximumSize(new Dimension(640, 72));

  }

  public void constroeComponente (boolean first)
  {
   // Clearing first keeps repeated calls from stacking old components.
   this.removeAll();      
   if (first)
       this.adicionaVerticalBanner();
   else
   {                 
     this.addBanner();
     this.addLabelMessages();
   }                     
  }

  private void adicionaVerticalBanner()
  {
                
         JLabel banner = new JLabel( PadImage.createImageIcon("imagens/vertical_2025.jpg"));
         // Added with no constraint, so the banner takes the centre region.
         this.add (banner);
  }
  
  private void addBanner()
  {
     JPanel jpDown = new JPanel();
     // A zero preferred size keeps this filler from adding height under the banner.
     jpDown.setPreferredSize (new Dimension (0, 0));
     jpDown.setBackground (new Color(255, 255, 255));
     JLabel banner = new JLabel( PadImage.createImageIcon("imagens/horizontal_2025.jpg"));
     JPanel jpBanner = new JPanel();
     jpBanner.setLayout(new BorderLayout());
     jpBanner.add (banner, BorderLayout.NORTH);
     jpBanner.add (jpDown, BorderLayout.CENTER);
     this.add(new JSeparator(), BorderLayout.SOUTH);
     // AFTER_LINE_ENDS is the line-end edge, which is the right side in left-to-right layouts.
     this.add (jpBanner, BorderLayout.AFTER_LINE_ENDS);                   
  }                
                
  private void addLabelMessages()
  {
     this.titulo.setFont (TITLE_FONT);                  
     this.subTitulo.setFont(TEXT_FONT);
     JPanel panelMessageTitle = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
     JPanel panelMessageText = new JPanel(new FlowLayout(FlowLayout.LEFT, 15, 5));
     JPanel panelMessages = new JPanel(new BorderLayout());
     panelMessageText.setBackground (new Color(255, 255, 255));
   
     panelMessageTitle.setBackground (new Color(255, 255, 255));
     panelMessages.setBackground (new Color(255, 255, 255));
     panelMessageTitle.add (this.titulo);
     panelMessageText.add (this.subTitulo);
     panelMessages.add (panelMessageTitle, BorderLayout.NORTH);
     panelMessages.add (panelMessageText, BorderLayout.CENTER);                           
     // Added with no constraint, so the title and subtitle fill the centre region.
     this.add (panelMessages);
     // The labels get their models from the panel binding here, so the build must happen after
     // setup; the casts expect each call to return a JULabelBinding.
     this.titulo.setModel( (JULabelBinding )
                           this.panelBinding.bindUIControl("titulo",
                                                          this.titulo));
     this.subTitulo.setModel( (JULabelBinding )
                              this.panelBinding.bindUIControl("subTitulo",
                                                              this.subTitulo));
  }
               
  public JUPanelBinding getPanelBinding()
  {
    return panelBinding;
  }

  public void setBindingContext (BindingContext bindCtx)
  {
    // The check makes setup happen only once, on the first call.
    if (this.panelBinding.getPanel() == null)
    {
      this.panelBinding = (JUPanelBinding)panelBinding.setup(bindCtx, this);
      this.panelBinding.refreshControl();

      try
      {
        this.constroeComponente(false);
        // This second refresh fills the labels that were just bound.
        this.panelBinding.refreshControl();
      }
      catch (Exception ex)
      {
          // Build errors are reported through the binding instead of being thrown to the caller.
          panelBinding.reportException(ex);
      }
    }
  }
public void setTitulo(String new_titulo)
{
    // Works only once the title label carries its binding model, that is, after setBindingContext
    // has built the labels.
    JULabelBinding l = (JULabelBinding) this.titulo.getModel();
    l.setAttributeValue(new_titulo);
}
public void setSubTitulo(String subTitulo)
{
    this.subTitulo.setText(subTitulo);
}
}
