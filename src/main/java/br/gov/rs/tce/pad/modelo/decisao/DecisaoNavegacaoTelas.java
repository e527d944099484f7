package br.gov.rs.tce.pad.modelo.decisao;

import br.gov.rs.tce.pad.beans.ConfigTelas;
import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.excecao.PADRuntimeException;
import br.gov.rs.tce.pad.excecao.TelaNaoEncontradaException;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import oracle.adf.model.BindingContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Esta classe tem por objetivo decidir qual sera a pr&oacute;xima tela a ser
 * apresentada no <i>PAD 6</i>. A defini&ccedil;&atilde;o se feita via
 * arquivo de configura&ccedil;&atilde;o: <i>config-telas.xml</i>.
 */
public final class DecisaoNavegacaoTelas {

/** Atributo que contem a instancia da classe de log. */
private static Log log = LogFactory.getLog(DecisaoNavegacaoTelas.class);

/** Caminho do arquivo de propriedades. */
private static final String ARQUIVO_PROPERTIES = "conf/pad.properties";

/** Definicao da tela inicial de apresentacao. */
public static String TELA_APRESENTACAO = "UC035";

/** Atributo que define as telas que deverao ser puladas */
private final String telasAPularStr = getProperty("pad.telasAPular");

/**
 * Atributo que define as telas que deverao ser puladas (array ordenado,
 * pesquisado por busca binaria).
 */
private final String[] telasAPular;

/** Atributo com o nome da tela de apresentacao. */
private final String telaAIniciar = getProperty("pad.telaAIniciar");

/** Atributo que contem a instancia desta classe (padrao de projeto singleton). */
private static DecisaoNavegacaoTelas _instancia;

/** Atributo que possui a definicao das telas do <i>PAD 6</i>. */
private ConfigTelas _config;

/** Armazenar uma vis&atilde;o das decis&otilde;es tomadas. */
private Map<String, DecisaoProximaTela> _decisaoProximaTela;

/**
 * Construtor padrao.
 */
private DecisaoNavegacaoTelas() {

super();

// A missing pad.telasAPular property, or an unreadable properties file, leaves an empty skip list.
// Nothing is skipped then.
if (telasAPularStr != null) {
String[] arr = telasAPularStr.split(",");
for (int i = 0; i < arr.length; i++) {
// Entries are trimmed so that "UC037, UC038" matches codes exactly.
arr[i] = arr[i].trim();
}
// Sorting is required because escolheProximaTela looks codes up with Arrays.binarySearch. An
// unsorted array would miss entries.
Arrays.sort(arr);
telasAPular = arr;
log.info("telasAPular: " + Arrays.asList(telasAPular));
} else {
telasAPular = new String[0];
}

_decisaoProximaTela = new HashMap<String, DecisaoProximaTela>();

// The factory singleton must load first. Its ConfiguracaoException propagates out of this
// constructor.
_config = DecisaoNavegacaoFactory.getInstancia().getConfigTelas();
}

/**
 * Devolve a instancia desta classe.
 * 
 * @return A instancia desta classe.
 */
public static DecisaoNavegacaoTelas getInstancia() {

if (_instancia == null) {

_instancia = new DecisaoNavegacaoTelas();
}

return _instancia;
}

/**
 * Analisa o codigo da tela atual e verifica no config-telas se existe uma
 * classe que faz essa decisao. Caso nao exista, teoricamente deve existir uma
 * tela destino e uma tela amarrada a esta tela. A navegacao deve escolher uma
 * destas.
 * 
 * @param codigoTelaAtual
 * @param binding 
 *            O objeto que permite acesso aos objetos de dados da tela atual. 
 * @return A tela que sera exibida no proximo _binding.
 * @throws DecisaoTelaException
 * @see Tela
 */
public Tela escolheProximaTela(String codigoTelaAtual, BindingContext binding)
throws DecisaoTelaException {

    Tela tela = null;
    String codigo = null;

    // The decision class is cached per current-screen code after its first use, so the config
    // lookup and reflection happen once per code.
    DecisaoProximaTela dec = (DecisaoProximaTela) _decisaoProximaTela
    .get(codigoTelaAtual);

    // se ja recuperou a tela, pula toda essa parte e usa
    if (dec != null) {
        codigo = dec.escolheProximaTela(codigoTelaAtual, binding);
        // A decision class must return a code of at least two characters. A null or shorter result
        // is treated as a logic error.
        if (codigo == null || codigo.length() < 2) {
            throw new IllegalStateException("A classe de decis\u00e3o "
                    + dec.getClass().getName()
                    + " n\u00e3o retornou nenhum c\u00f3digo de tela, " +
            "verifique a l\u00f3gica da classe de decis\u00e3o!");
        }
        tela = _config.getTelaPorCodigo(codigo);

    }

    // se ainda nao tem, entra
    else {
        tela = _config.getTelaPorCodigo(codigoTelaAtual);

        if (tela != null) {

            // se contem um valor na tag "proxima-tela", joga para ela
            if (tela.getProximaTela() != null) {
                tela = _config.getTelaPorCodigo(tela.getProximaTela());
            }

            // caso contrario, entra na tag "decisao-proxima"
            else {

                // A screen with neither proxima-tela nor decisao-proxima is a configuration error.
                if (tela.getDecisaoProxima() == null) {

                    throw new DecisaoTelaException("O arquivo _config-telas " +
                    "deve conter pelo menos um valor para uma das " +
                    "tags \"proxima-tela\" ou" +
                    " \"decisao-proxima\" : " + tela.getCodigo());
                }

                dec = retornaClasseDecisaoTela(tela.getDecisaoProxima());
                // The instance is stored before it is used, so later calls from this screen go
                // through the cached branch above.
                this._decisaoProximaTela.put(codigoTelaAtual, dec);
                codigo = dec.escolheProximaTela(codigoTelaAtual, binding);
                tela = _config.getTelaPorCodigo(codigo);
            }
        }
    }

    // telas virtuais sao resolvidas recursivamente
    if (tela.isVirtual()) {
        log.info("DecisaoNavegacaoTelas: escolheProximaTela[virtual]: " +
                        "codigo = " + tela.getCodigo());
        // A virtual screen is never shown. Navigation continues from its code, and a cycle of
        // virtual screens would recurse without end.
        return escolheProximaTela(tela.getCodigo(), binding);
    }

    // permitir pular telas
    if (Arrays.binarySearch(telasAPular, tela.getCodigo()) >= 0) {
        log.info("DecisaoNavegacaoTelas: escolheProximaTela[telaAPular]: " +
             "codigo = " + tela.getCodigo());
        // A skipped screen is treated as if the user had just left it, so its own successor is
        // chosen. Skipping every screen in a loop would recurse without end.
        return escolheProximaTela(tela.getCodigo(), binding);
    }

    // ignorar tela de apresentacao e iniciar pela tela configurada
    if (codigoTelaAtual.equals(TELA_APRESENTACAO) && telaAIniciar != null) {
        log.info("DecisaoNavegacaoTelas: codigoTelaAtual==" +
        TELA_APRESENTACAO + " && telaAIniciar!=null: " +
        "codigo = " + telaAIniciar);
        return _config.getTelaPorCodigo(telaAIniciar);
    }

    return tela;
}

/**
 * Este metodo retorna uma instancia de uma classe especifica para fazer
 * a decisao de tela, desde que ela implemente a interface
 * DecisaoProximaTela.
 * 
 * @param nome 
 *            Nome da classe extraido da tag <decisao-proxima>
 * @return Instancia configurada da classe DecisaoProxima
 * 
 * @throws DecisaoTelaException
 */
private DecisaoProximaTela retornaClasseDecisaoTela(String nome) {

    DecisaoProximaTela tela = null;

    try {

        // The class needs a public no-argument constructor and must implement DecisaoProximaTela.
        // Otherwise a DecisaoTelaException is thrown and the cause is dropped.
        tela = (DecisaoProximaTela) Class.forName(nome).newInstance();

    }

    catch (Exception e) {

        throw new DecisaoTelaException(
                "Erro ao instanciar classe: " + nome);
    }

    return tela;
}

/**
 * Devolve a tela pelo valor da constante.
 * 
 * @param codigoTela 
 *            A constante da classe {@link ConstantesTelas}.
 * @return Instancia da {@link Tela}.
 */
public Tela getTelaPorCodigo(String codigoTela) {

Tela tela = _config.getTelaPorCodigo(codigoTela);

// Unlike escolheProximaTela, this lookup turns an unknown code into DecisaoTelaException instead
// of returning null.
if (tela == null) {

throw new DecisaoTelaException("Tela n\u00e3o encontrada com c\u00f3" +
"digo: '" + codigoTela + "'");
}

return tela;
}

/**
 * Devolve o objeto que possui a definicao das telas do <i>PAD 6</i>.
 * 
 * @return O objeto que possui a definicao das telas do <i>PAD 6</i>.
 */
public ConfigTelas getConfigTelas() {

return _config;
}

/**
 * Retorna a tela de iniciar definida no config-telas.xml.
 * 
 * @return a tela de iniciar
 */
public Tela getTelaInicial() {

String telaInicial = _config.getTelaInicial();

if (telaInicial == null) {

throw new TelaNaoEncontradaException(new PADRuntimeException("Te" +
"la inicial nao definida no ConfigTelas."));
}

// This may return null if the configured initial code has no matching screen.
Tela t = _config.getTelaPorCodigo(telaInicial);
return t;
}

/**
 * Retorna a tela de finalizar definida no config-telas.xml.
 * 
 * @return a tela de finalizar
 */
public Tela getTelaFinal() {

String tela = _config.getTelaFinal();

if (tela == null) {

throw new TelaNaoEncontradaException(new PADRuntimeException("Te" +
"la final nao definida no ConfigTelas."));
}

Tela t = _config.getTelaPorCodigo(tela);
return t;
}

/**
 * Recupera o valor de um arquivo de propriedades.
 * 
 * @param s 
 *            O nome da propriedade
 * @return O valor do atributo
 */
private static String getProperty(String s) {

String value = null;

try {

// The path is relative to the JVM's working directory, not the classpath. The file is reopened on
// every call, and any error yields null.
File file = new File(ARQUIVO_PROPERTIES);
InputStream is = new FileInputStream(file);
Properties props = new Properties();
props.load(is);
value = props.getProperty(s);
is.close();
props.clear();
} catch (Exception e) {

e.printStackTrace();
}
return value;
}

}
