/*
 * Shows databinding errors to the user as the ADF error handler. Every overload funnels into the
 * four-argument reportException, which ignores nested calls, maps JBO entity errors onto the
 * form's view objects when an application module can be found, and then builds a Runnable that
 * shows either a plain message for validation and application exceptions or the standard JBO error
 * dialog. The Runnable runs on the Swing event thread, either waited for or queued, depending on a
 * flag. The frame given to the constructor parents every dialog.
 */
package br.gov.rs.tce.pad.visao;

import br.gov.rs.tce.pad.excecao.CampoInvalidoException;
import br.gov.rs.tce.pad.excecao.SenhaInvalidaException;

import java.lang.reflect.InvocationTargetException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCErrorHandler;
import oracle.jbo.ApplicationModule;
import oracle.jbo.AttrSetValException;
import oracle.jbo.AttrValException;
import oracle.jbo.JboException;
import oracle.jbo.ViewObject;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.StringManager;
import oracle.jbo.domain.DataCreationException;
import oracle.jbo.uicli.UIMessageBundle;
import oracle.jbo.uicli.binding.JUErrorHandler;
import oracle.jbo.uicli.binding.JUFormBinding;
import oracle.jbo.uicli.controls.JUErrorDialog;

/**
 * Tratamento de erros do databinding
 */
public class PadErrorDialog implements JUErrorHandler, DCErrorHandler {

    /**
     * Set for the length of the main reportException body and cleared in its finally block; while
     * it is set, further calls are dropped.
     */
    boolean inReportException = false;
    JFrame  _frame;
    
    public PadErrorDialog(JFrame frame) {
        super();
        
        _frame = frame;
    }

    /**
     * Called by JUFormBinding.reportException.
     * Forwards the exception to the common handler.
     */
    public void reportException(JUFormBinding formBnd, Exception ex, boolean reportExceptionNow)
    {
      // The JUFormBinding overloads cast to DCBindingContainer and drop the now flag, so they
      // always take the queued invokeLater path.
      reportException((DCBindingContainer) formBnd, ex);
    }

    public void reportException(JUFormBinding formBnd, Exception ex)
    {
      reportException((DCBindingContainer) formBnd, ex);
    }

    public void reportException(DCBindingContainer formBnd, Exception ex) {
        // Defaults to false, which queues the dialog instead of waiting for it.
        reportException(formBnd, ex, false);
    }


    public void reportException(DCBindingContainer formBnd, Exception ex,
                                boolean reportErrorNow) {
        // A nested call is discarded, with only a diagnostic trace when diagnostics are on.
        if (inReportException) {
            if (Diagnostic.isOn()) {
                Diagnostic.println("Warning JUErrorHandlerDlg ignoring " + 
                                   ex.getClass().getName() + " while in reportException");
            }
            return;
        }

        try {
            inReportException = true;

            if (Diagnostic.isOn()) {
                Diagnostic.println("JUErrorHandlerDlg.reportException(" + 
                                   ex.getClass().getName() + ")");
            }

            ApplicationModule am = null;

            //  If this is a JBO exception, map the entity rows in the error
            //  to the view objects so that JUErrorDialog can find the correct
            //  UI controls to display the exception in.
            if ((ex instanceof JboException) && (formBnd != null)) {
                // Failure to get the module is only traced; am stays null and the entity mapping
                // is skipped.
                try {
                    am = ((ApplicationModule)formBnd.getDataControl().getDataProvider());
                }
                catch (Exception ioe) {
                    Diagnostic.println("JUErrorHandlerDlg.reportException ignoring :"+
                                       ioe);
                }
            }
            if (am != null) {
                try {
                    // The container is cast to JUFormBinding to get its ordered view object list;
                    // a JboException from the list or the mapping is printed and the dialog is
                    // still shown.
                    ViewObject[] vos = ((JUFormBinding)formBnd).getOrderedVOUsageList();
                    ((JboException)ex).doEntityToVOMapping(am, vos);
                }
                catch (JboException e) {
                    Diagnostic.print("Warning! Ignoring exception in JUFormBinding.getOrderedVOUsageList");
                    Diagnostic.printStackTrace(e);
                }
            }

            // The exception is held in a field rather than a constructor parameter and is set
            // right after the instance is created.
            class myRunnable implements Runnable {
                @Override
                public void run() {
                    // These exception kinds get a plain information dialog, except that a
                    // DataCreationException shows nothing at all.
                    if ((mEx instanceof AttrSetValException) ||
                        (mEx instanceof AttrValException)||
                        (mEx instanceof CampoInvalidoException) ||
                        (mEx instanceof SenhaInvalidaException)) {
                    	//Apresenta uma mensagem mais amigável para as exceções
                    	//conhecidas desta aplicação; DataCreationException não é exibida.
                    	if (!(mEx instanceof DataCreationException)) {
                    		String message = mEx.getMessage();
	                    	// Strips everything up to and including the first colon when the text
	                    	// holds "JBO": for "JBO-27014: Campo obrigatório" the colon is at 9,
	                    	// so the text from 10 shows as " Campo obrigatório". Without "JBO" the
	                    	// message is kept whole; with "JBO" but no colon, indexOf gives -1,
	                    	// the offset becomes 0 and the message is also kept whole.
	                    	int posicaoJBO = message.indexOf("JBO");
	                    	//remove o prefixo da mensagem até a primeira ocorrência de ":"
	                    	int offset = 0;
	                    	if(posicaoJBO>=0) {
	                    		offset = message.indexOf(":");
	                    		offset++;
	                    		message = message.substring(offset);
	                    	}
                    		JOptionPane.showMessageDialog(_frame, message, "Atenção", JOptionPane.INFORMATION_MESSAGE);
	                    }
                    }
                    else {
                        // Create the exception dialog.
                        JUErrorDialog dlg;
                        // Every other exception opens the modal JBO error dialog, whose title
                        // comes from UIMessageBundle.
                        dlg = new JUErrorDialog(_frame,
                                                                      StringManager.getString(UIMessageBundle.class.getName(), 
                                                                                              "02614",
                                                                                              null, null),
                                                                                              true, mEx);
                        // Display the dialog.
                        dlg.showError();
                    }
                }
                Exception mEx;
            }

            myRunnable runnable = new myRunnable();
            runnable.mEx = ex;

            // With the flag set, the caller waits for the dialog to close; invocation and
            // interruption failures are only traced.
            if (reportErrorNow) {
                try {
                    SwingUtilities.invokeAndWait(runnable);
                }
                catch (InvocationTargetException ite) {
                    Diagnostic.println("JUErrorHandlerDlg.reportException ignoring :"+ 
                                       ite.getMessage());
                }
                catch (InterruptedException ie) {
                    Diagnostic.println("JUErrorHandlerDlg.reportException ignoring :"+ 
                                       ie.getMessage());
                }
            }
            else {
                // Returns at once, so the finally block clears the reentry flag before the dialog
                // appears and a later report is not dropped.
                SwingUtilities.invokeLater(runnable);
            }
        }
        finally {
            inReportException = false;
        }
    }

}
