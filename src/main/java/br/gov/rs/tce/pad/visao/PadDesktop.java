/*
 * Starts the desktop application: main sets the time zone, navigation mode, DPI-scaled fonts and
 * the system look and feel, then the constructor builds the main wizard window, shows a splash
 * screen and checks the Java runtime. Binding metadata is loaded on one worker thread and the
 * database is opened on a second, and the calling thread joins each in turn, so the window is
 * shown only after both finish. The binding context field is written by the first worker and read
 * only after its join. A shutdown hook asks a helper to shut down Derby when the JVM exits.
 */
package br.gov.rs.tce.pad.visao;

import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.ConstantesDC;
import br.gov.rs.tce.pad.util.DatabaseHelper;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.util.NavegacaoHelper;
import br.gov.rs.tce.pad.util.TimeZoneUtils;
import br.gov.rs.tce.pad.util.VersaoUtils;
import br.gov.rs.tce.pad.visao.util.SplashScreen;

import java.awt.Component;
import java.awt.Font;
import java.awt.Toolkit;
import java.util.HashMap;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import oracle.adf.model.BindingContext;
import oracle.jbo.common.DefLocaleContext;
import oracle.jbo.uicli.jui.JUEnvInfoProvider;
import oracle.jbo.uicli.mom.JUMetaObjectManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PadDesktop
{
    private static Log log = LogFactory.getLog(PadDesktop.class);

    /**
     * Sufixo que indica uma versão de desenvolvimento; vazio na versão master
     */
    static final String versaoTeste = ("" != null && !"".equals("")) ? "".trim() + (("master" != null && !"".equals("master")) && !"master".equals("master") ? "-master" : "") : "";
    /**
     * Gives " [layout=X]" when versaoArquivos is "X" and an empty string when it is null; it is
     * appended to the window title, splash text and startup log line.
     */
    static final String versaoLayout = (ConfiguracaoControle.versaoArquivos != null) ? " [layout=" + ConfiguracaoControle.versaoArquivos + "]" : "";

    /**
     * Written by the databinding thread and read only after that thread is joined, since join()
     * makes the write visible here.
     */
    private BindingContext ctx;
    private static boolean _cargaBancoDados = false;

    /**
     * All startup work runs synchronously, so the constructor returns only after the bindings and
     * database are loaded and the window is shown, or after startup is abandoned.
     */
    public PadDesktop()
    {
        log.info("PAD " + PadDesktop.getVersaoTitulo());
        this.initializeADFModel();
    }

    public static void main (String[] args)
    {
        try
        {
            // Define a TimeZone antes de criar o modelo
            TimeZoneUtils.resetJavaTimeZoneToZone("America/Sao_Paulo");

            NavegacaoHelper.init("DESKTOP");

            // Scales an 8-point size to the screen DPI: at 96 dpi, 8 * 96 / 72.0 = 10.67, which
            // rounds to 11, and at 72 dpi it stays 8.
            int screenRes = Toolkit.getDefaultToolkit().getScreenResolution();  
            int fontSize = (int)Math.round(8 * screenRes / 72.0);  
            Font font = new Font("Microsoft Sans Serif", Font.PLAIN, fontSize);  
            // Only these four component kinds get the scaled font; values put into UIManager are
            // developer defaults and stay in effect after the look and feel is changed below.
            UIManager.put("Label.font", font);  
            UIManager.put("Button.font", font);  
            UIManager.put("CheckBox.font", font);  
            UIManager.put("RadioButton.font", font);  

            //Muda a forma de apresentação da aplicação (visual padrão do sistema)
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception e)
        {
            // A failure at any step is only logged, so startup continues with whatever settings
            // were applied before the failure.
            log.error("Erro ao definir LookAndFeel", e);
        }

        // The instance is not kept; the window, threads and shutdown hook its constructor creates
        // carry the program.
        new PadDesktop();
    }
    
    public static String getVersaoTitulo()
    {
        // Joins the release constant with the test and layout suffixes, either of which may be
        // empty.
        return ConstantesDC.VERSAO_PAD + versaoTeste + versaoLayout;
    }

    /**
     * Returns false after warning the user when the runtime is rejected, and the caller then
     * exits: 6 and below are always rejected, 7 passes with a warning unless ProviderImpl fails to
     * link, 8 passes silently, and 9 or later passes only if the SOAP class can be loaded.
     */
    public static boolean validaVersaoJava(JFrame formPrincipal)
    {
        int versaoJava = VersaoUtils.getJavaVersion();

        if (versaoJava <= 6)
        {
            log.error("versaoJava [" + versaoJava + "] <= 6: versão não suportada");
            exibeMensagemWarning(formPrincipal, "Foi detectado que o PAD está sendo executado com uma máquina virtual Java não suportada (versão " + versaoJava + " - menor que 7)");
            // Versions 6 and below also retitle the window, although the process exits right
            // after.
            formPrincipal.setTitle("PAD " + PadDesktop.getVersaoTitulo() + " (Versão do Java não suportada)");
            return false;
        }
        else if (versaoJava == 7)
        {
            log.warn("versaoJava [" + versaoJava + "] = 7: possivelmente não será suportada em versões futuras do PAD");

            try
            {
                // A LinkageError while loading this class rejects Java 7, while a
                // ClassNotFoundException is only logged and falls through to the generic warning.
                Class.forName("com.sun.xml.ws.spi.ProviderImpl");
            }
            catch (LinkageError e)
            {
                log.error("versaoJava [" + versaoJava + "]: classe ProviderImpl não acessível", e);
                exibeMensagemWarning(formPrincipal, "Foi detectado que o PAD está sendo executado com uma máquina virtual Java que em brve não será mais suportada (versão 7).\nDeve ser usada uma versão do PAD apropriada a esta versão do Java (versão para Java 7/8).");
                return false;
            }
            catch (ClassNotFoundException e)
            {
                log.warn("versaoJava [" + versaoJava + "]: Erro inesperado: " + e.getMessage(), e);
            }

            // Reached on Java 7 whether the class loaded or was merely missing, so the user still
            // sees a deprecation warning and true is returned.
            exibeMensagemWarning(formPrincipal, "Foi detectado que o PAD está sendo executado com uma máquina virtual Java que em breve não será mais suportada (versão 7)");
        }
        else if (versaoJava == 8)
        {
            log.info("versaoJava [" + versaoJava + "] ok (java8)");
        }
        else
        {
            try
            {
                // From Java 9 on, the presence of this SOAP class decides whether the build suits
                // the runtime; without it startup is rejected.
                Class.forName("javax.xml.ws.soap.SOAPFaultException");
                log.info("versaoJava [" + versaoJava + "] ok");
            }
            catch (ClassNotFoundException e)
            {
                log.error("versaoJava [" + versaoJava + "]: classes SOAP não disponíveis", e);
                exibeMensagemWarning(formPrincipal, "Foi detectado que o PAD está sendo executado com uma máquina virtual Java recente (versão " + versaoJava + ").\nDeve ser usada uma versão do PAD apropriada a esta versão do Java.");
                return false;
            }
        }

        return true;
    }

    private void initializeADFModel()
    {
        // Created before the splash so it can parent the version warnings and the error handler.
        final PadWizardForm pad = new PadWizardForm("PAD " + PadDesktop.getVersaoTitulo());

        String image = "/br/gov/rs/tce/pad/resource/imagens/abertura_2025.jpg";

        SplashScreen splashScreen = new SplashScreen(image, getVersaoTitulo());
        splashScreen.splash();

        // Checked after the splash appears, so warnings show over it; on failure the JVM exits
        // with status 1.
        boolean valido = validaVersaoJava(pad);
        
        if (!valido)
        {
            System.exit(1);
        }
        
        // The worker is joined right after it starts, so the constructor still waits for the
        // metadata to load.
        Thread thCarregaDatabindings = new Thread("Th-Carrega-Databindings.cpx")
        {
            public void run()
            {
                try
                {
                    // instala um error handler customizado
                    JUMetaObjectManager.setErrorHandler(new PadErrorDialog(pad));

                    JUMetaObjectManager mgr = JUMetaObjectManager.getJUMom();
                    mgr.setJClientDefFactory(null);
                    ctx = new BindingContext();
                    ctx.put("_envInfo_Provider", new JUEnvInfoProvider());
                    ctx.setLocaleContext(new DefLocaleContext(null));

                    // passa o bindings no Map de parametros
                    HashMap<String, BindingContext> map = new HashMap<String, BindingContext>();
                    map.put("_binding_Context", ctx);

                    // Carrega o metadata objects
                    JUMetaObjectManager.loadCpx("DataBindings.cpx",  map);
                    if (log.isDebugEnabled())
                        log.debug("Databindings carregados com sucesso.");

                }
                catch (Exception ex)
                {
                    // Clearing the context marks the load as failed before the process exits.
                    ctx = null;

                    ex.printStackTrace();
                    log.error(ex.getMessage(), ex);
                    JUMetaObjectManager.reportException(null, ex);

                    // encerra a aplicação
                    System.exit(1);
                }
            }
        };

        thCarregaDatabindings.start();

        try
        {
            thCarregaDatabindings.join();

            if (ctx != null)
            {
                pad.setBindingContext(ctx);

                try
                {
                    // The database thread is joined before the splash is closed, so the window
                    // appears only after opening finishes; an open failure is reported but does
                    // not stop the window from showing.
                    Thread thCargaBanco = carregaBancoDados(ctx);
                    thCargaBanco.join();

                    splashScreen.dispose();
                    
                    pad.show();
                }
                catch (InterruptedException e)
                {
                    // An interruption skips closing the splash and showing the window.
                    log.debug("InterruptedException", e);
                }
            }
            else
            {
                log.error("PadWizardForm não pode ser inicializado devido ao BindingContext ser nulo.");
            }
        }
        catch (InterruptedException e)
        {
            log.debug("InterruptedException", e);
        }
    }

    /**
     * Starts the thread that opens the database and returns it for the caller to join; it also
     * registers a shutdown hook on each call.
     */
    private Thread carregaBancoDados(BindingContext binding)
    {
        Thread thBanco = new Thread("Th-CargaDerby")
        {
            public void run()
            {
                try
                {
                    // The log line below treats a normal return from this call as the database
                    // being open; any exception is wrapped with a user message and sent to the
                    // installed error handler.
                    DatacontrolHelper.getServicoPADAppModule(binding);
                    log.debug("Banco de Dados Aberto OK");
                }
                catch (Exception e)
                {
                    log.error("Erro ao abrir banco de dados", e);
                    Exception exBanco = new Exception("Não foi possivel abrir o Banco de Dados (" + e.getMessage() + ").", e);
                    JUMetaObjectManager.reportException(null, exBanco);
                }
            }
        };
        thBanco.start();
        
        Thread thTrataFechamentoBanco = new Thread("finalizaDerby") {
            public void run() {
                log.info("Executando thread para finalizar Derby...");

                // força a finalização do(s) banco(s) Derby
                DatabaseHelper.fechaDerbyDatabase();
            }
        };
        
        // Adiciona uma thread para o fechamento graceful do banco Derby
        Runtime.getRuntime().addShutdownHook(thTrataFechamentoBanco);
        
        return thBanco;
    }

    public static boolean isCargaBancoDados()
    {
        return _cargaBancoDados;
    }

    /**
     * Shows a modal dialog, so the caller blocks until the user dismisses it.
     */
    public static void exibeMensagemWarning(Component parentComponent, String mensagem)
    {
        JOptionPane.showMessageDialog(parentComponent, mensagem, "Atenção", JOptionPane.WARNING_MESSAGE);
    }
}
