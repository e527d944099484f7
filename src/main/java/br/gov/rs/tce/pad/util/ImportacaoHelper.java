package br.gov.rs.tce.pad.util;

import br.gov.rs.tce.pad.beans.Campo;
import br.gov.rs.tce.pad.beans.Formato;
import br.gov.rs.tce.pad.beans.MetadadosArquivoContabil;
import br.gov.rs.tce.pad.beans.Tabela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.ConfiguracaoException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class ImportacaoHelper {
    protected static Log log = LogFactory.getLog(ImportacaoHelper.class);

    //construtor privado, não deve ser chamado nem mesmo em subclasses
    private ImportacaoHelper() {
    }

    /**
     * Only the "concatenar" operation is handled; any other operation is logged as a warning and
     * the method returns null. A null operation throws NullPointerException here.
     */
    static Object extraiDadoCampoCalculado(MetadadosArquivoContabil metadadosArquivo, Remessa remessa, StringBuilder linha, Campo campo) {
        
        Object valorCampo = null;

        //recupera os campos calculados do elemento campo.
        String argumentos = null;
        String operacao = null;

        argumentos = campo.getArgumentos();
        operacao = campo.getOperacao();

        //se operação for concatenar...
        if (operacao.equals("concatenar")) {
            valorCampo = executaCampoCalculadoOperacaoConcatenar(metadadosArquivo, remessa, linha, argumentos);
        } else {
            log.warn("operação desconhecida: " + operacao);
        }

        return valorCampo;
    }

    /**
     * Each comma-separated argument is either a 1-based inclusive range such as "4-10", a
     * SIGNIFICATIVO(...) or FIXO(...) call, or a constant name. The pieces are appended in order.
     * For example, "1-2,4-5" on the line "ABCDEF" gives "ABDE".
     */
    public static Object executaCampoCalculadoOperacaoConcatenar(MetadadosArquivoContabil metadadosArquivo, Remessa remessa, StringBuilder linha, String argumentos) {
        
        Object stringConstanteValor = null;
        String[] splitArgumentos = null;
        StringBuilder valorCampo = new StringBuilder(20);

        //argumentos podem ter formato da seguinte maneira:
        //argumentos [1-2]
        //argumentos [1-2, 4-10]   as posições são inclusivas e iniciam em 1.
        //                         substring(int inicio, int final) - o primeiro índice é tratado
        //                         como: substring(inicio = (pos_inicio -1), final)
        int[] posicoes = null;

        // A range past the end of the line is only logged at debug level. The method then returns
        // whatever was concatenated before that argument, so the result can be silently truncated.
        try {
            //separa os elementos por ',' (vírgula)
            //para tratar cada elemento
            splitArgumentos = realizaSplit(argumentos, ',');

            //para cada um, iremos verificar seu formato para podermos entender o que
            //deve ser feito
            for (int index = 0; index < splitArgumentos.length; index++) {

                //se o primeiro caractere for um numero, quer dizer que o resto
                //será interpretado como substring, caso contrario iremos verificar se está sendo
                //chamada uma função que realmente existe

                //interpreta as posições separando-as por '-' (hifen)
                if (Character.isDigit(splitArgumentos[index].charAt(0))) {
                    //se posiçãoInicio maior que posiçãoFim, lança exceção.
                    posicoes = interpretaPosicoes(splitArgumentos[index]);
                    // An equal start and end is allowed and yields one character. For example,
                    // "3-3" gives linha.substring(2, 3).
                    if (posicoes[0] > posicoes[1]) {
                        throw new ConfiguracaoException("Sintaxe de campo calculado inválida, posição inicial > posição final");
                    } else {
                        //quer dizer que o valor do argumentos é um simples substring

                        //tem problemas levanta StringIndexOutOfBounds
                        valorCampo.append(linha.substring(posicoes[0] - 1, posicoes[1]));
                    }
                } else {
                    //RECOMENDÁVEL ALTERAR ESTAS STRINGS PARA ENUM
                    if (splitArgumentos[index].startsWith("SIGNIFICATIVO")) {
                        // SIGNIFICATIVO and FIXO are matched by prefix, so any argument starting
                        // with these words is treated as that function.
                        valorCampo.append(getSignificativo(linha, criaArgumentos(splitArgumentos[index])));
                    } else if (splitArgumentos[index].startsWith("FIXO")) {
                        valorCampo.append(getFixo(linha, criaArgumentos(splitArgumentos[index])));
                    } else {
                        //buscando valores de constantes
                        stringConstanteValor = ResolveStringConstantes.getValorString(splitArgumentos[index], remessa, metadadosArquivo.getCabecalho());
                        valorCampo.append(stringConstanteValor);
                    }
                }
            }
        } catch (ConfiguracaoException e) {
            throw e; //vamos re-lançar para cima o mesmo ConfiguracaoException
        } catch (StringIndexOutOfBoundsException e) {
            //registra em debug o que está fora do tamanho da String
            String message = "Erro concatenar (StringIndexOutOfBoundsException) - valor: " + valorCampo + " ; " + ((posicoes != null) ? ((posicoes.length > 1) ? "pos: " + posicoes[0] + "-" + posicoes[1] : "#pos: " + posicoes.length) : "posicoes null") + " ; ex: " + e.getMessage();
            log.debug(message);
        }
        return valorCampo.toString();
    }

    /**
     * This parses "a-b" into {a, b}. An input with no hyphen leaves only one element after the
     * split. Reading the second element then throws ArrayIndexOutOfBoundsException, which the
     * generic catch only prints, so posicoes[1] stays 0.
     */
    final static int[] interpretaPosicoes(String splitArgumentos) {

        int[] posicoes = new int[2];
        String[] splitPosicoes = new String[2];
        //splitArgumentos exemplo:
        //4-10
        //12-13

        //chama o split apenas para separar os '-' (hifen)
        splitPosicoes = realizaSplit(splitArgumentos, '-');

        try {
            posicoes[0] = Integer.parseInt(splitPosicoes[0]);
        } catch (NumberFormatException e) {
            //Caso tenha tido este problema, é porque o usuário digitou valores não numéricos ou não existentes (branco)
            throw new ConfiguracaoException("Formato de número inválido - \"" + splitPosicoes[0] + "\"");
        }
        try {
            posicoes[1] = Integer.parseInt(splitPosicoes[1]);
        } catch (NumberFormatException e) {
            //Caso tenha tido este problema, é porque o usuário digitou valores não numéricos ou não existentes (branco)
            throw new ConfiguracaoException("Formato de número inválido - \"" + splitPosicoes[1] + "\"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return posicoes;
    }

    /**
     * método que retorna um array String splitado.
     *
     * @param valor
     * @param caractere
     */
    public final static String[] realizaSplit(String valor, char caractere) {
        
        String[] valores = null;
        // StringUtils.split drops empty tokens, so "1--2" gives ["1","2"], and null input gives
        // null.
        valores = StringUtils.split(valor, caractere);
        return valores;
    }

    /**
     * This returns the text between the first "(" and the first ")". For example, "FIXO(abc)"
     * gives "abc". A missing parenthesis makes substring throw.
     */
    public static String criaArgumentos(String argumentos) {
        return argumentos.substring(argumentos.indexOf("(") + 1, argumentos.indexOf(")"));
    }

    /**
     * Retorna o valor significativo contido na linha do arquivo texto submetido: a partir da posição inicial indicada, ignora os
     * caracteres '0' (zero) à esquerda e retorna a substring com o tamanho informado. A faixa de posições e o tamanho são dados
     * pelos argumentos separados por um ponto-e-vírgula. Exemplo, SIGNIFICATIVO(1-1;2).
     *
     * @param linha
     * @param argumentos
     *
     * @return
     */
    public static String getSignificativo(StringBuilder linha, String argumentos) {
        
        String[] splitArgumentos = null; //posicao1-posicao2;tamanho
        StringBuffer valorSignificativo = null;
        int tamanho = 0;

        splitArgumentos = realizaSplit(argumentos, ';'); //[posicao1-posicao2],[tamanho]

        //interpreta a faixa de posições
        int[] posicoes = interpretaPosicoes(splitArgumentos[0]);

        try {
            tamanho = Integer.parseInt(splitArgumentos[1]);
        } catch (NumberFormatException nfe) {
            throw new ConfiguracaoException("Sintaxe função getSignificativo inválida: " + argumentos);
        }

        try {
            // This substring only validates the range against the line. Its content is not used
            // for the result.
            valorSignificativo = new StringBuffer(linha.substring(posicoes[0] - 1, posicoes[1]));
        } catch (IndexOutOfBoundsException e) {
            log.warn("Sintaxe função getSignificativo inválida, verifique as posições indicadas. [" + (posicoes[0] - 1) + "-" + posicoes[1] + " :: " + linha + "]");
            throw e;
        }

        //enquanto o caractere da posição atual for '0' (zero)
        while (linha.charAt(posicoes[0] - 1) == '0') {
            //incrementa a posição inicial
            posicoes[0]++;
        }

        // If the line ends in zeros, the loop above can run past the end and throw
        // StringIndexOutOfBoundsException, which is not caught here.
        String valorRetorno = null;
        //é feito um try/catch aqui também para buscar pelo IndexOutOfBoundsException que
        //indica falha na leitura da linha
        //deve-se atentar a usar o substring(inicio,fim), sendo o inicio começando sempre do zero.
        try {
            posicoes[0]--;//converte a posição para índice iniciado em zero
            valorRetorno = linha.substring(posicoes[0], posicoes[0] + tamanho);
            if (valorRetorno.length() != tamanho) 
                throw new IllegalArgumentException("Há um erro crítico na rotina getSignificativo.");
             
            return valorRetorno;
        } catch (IndexOutOfBoundsException e) {
            throw new ConfiguracaoException("Sintaxe função getSignificativo inválida, verifique as posições indicadas.");
        }

    }

    /**
     * The line is ignored. FIXO returns its argument text literally.
     */
    public static String getFixo(StringBuilder linha, String argumentos) {
        return argumentos;
    }

    private String[] buscaColunasChavePrimaria(Tabela tabela) {
        
        String[] nomeColunas = null;

        // This array is replaced on the next line by the table's own array, so callers get that
        // same reference.
        nomeColunas = new String[tabela.getChavePrimaria().length];
        nomeColunas = tabela.getChavePrimaria();

        return nomeColunas;
    }

    /**
     * Fields marked as calculated go through the operation path. All others are read by their
     * fixed positions.
     */
    public static Object parseValorCampo(MetadadosArquivoContabil metadadosArquivo, Remessa remessa, StringBuilder linha, Campo campo) {
        
        Object valorCampo = null;

        //se campo.getCalculado for igual a 'false' o campo não é calculado.
        if (campo.getCalculado()) {
            valorCampo = extraiDadoCampoCalculado(metadadosArquivo, remessa, linha, campo);
        } else {
            valorCampo = extraiDadoCampo(linha, campo);
        }

        return valorCampo;
    }

    /**
     * Método que retornará o valor do campo do registro de acordo com o posicionamento inicial e final do metadado do campo
     * <campo> do registro lido.
     * 
     *
     * @param linha
     * @param campo
     *
     * @return
     */
    public static String extraiDadoCampo(StringBuilder linha, Campo campo) {
        
        String valorCampo = "";

        //recupera o inicio e final a partir do objeto Campo
        int posicaoInicio = 0;
        int posicaoFim = 0;
        int tamLinha = linha.length();
        posicaoInicio = campo.getInicio();
        posicaoFim = campo.getFinal();
        if (posicaoInicio > posicaoFim) {
            throw new ConfiguracaoException("Sintaxe de campo calculado inválida, posição inicial > posição final"); 
        }
        try {

            //os índices iniciam em '0' (zero)
            if (tamLinha >= posicaoInicio) {
                posicaoInicio--;
                if (tamLinha >= posicaoFim) {
                    valorCampo = linha.substring(posicaoInicio, posicaoFim);
                } else {
                    valorCampo = linha.substring(posicaoInicio, tamLinha);
                }
            } else {//tamLinha menor que posicaoInicio, portanto preenche com espaços
                // posicaoInicio has not been decremented on this path, so size equals the field
                // width. For example, 5-8 gives 4 spaces.
                int size = posicaoFim - posicaoInicio + 1;
                valorCampo = StringUtils.repeat(" ", size);
                //quer dizer que o registro lido está abaixo do tamanho registros
            }
            return valorCampo;
        } catch (IndexOutOfBoundsException e) {
            throw new ConfiguracaoException("Sintaxe de campo calculado inválida, posição inicial > posição final - (" + e.getMessage() + ")");
        }
    }

    public static Campo[] buscaCampos(MetadadosArquivoContabil metadadosArquivo) {
        Formato formato = metadadosArquivo.getArquivo().getFormato();
        Campo[] campos = formato.getCampo();

        return campos;
    }
}
