/*
 * Prepares and checks the files of a submission. It lists and zips files through
 * CompactacaoHelper, encrypts or decrypts them through CriptografiaControle, and computes per-file
 * digests keyed by an identifier derived from each file name. Those digest maps are compared
 * either with a "name,digest;..." string received from the server, to find changed files, or with
 * the digests held by a Remessa, to decide whether an import may go on. The methods share no state
 * apart from the logger.
 */
package br.gov.rs.tce.pad.util;

import br.gov.rs.tce.assdigital.excecao.AssinaturaDigitalException;
import br.gov.rs.tce.assdigital.modelo.seguranca.AssinaturaDigitalControle;
import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.IdentificadorArquivo;
import br.gov.rs.tce.pad.beans.IdentificadorArquivoVerificacao;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.SegurancaException;
import br.gov.rs.tce.pad.modelo.seguranca.CriptografiaControle;

import java.io.File;
import java.io.FileNotFoundException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Classe que irá tratar a lógica de processamento dos arquivos passados por parâmetro.
 */
public final class ProcessaArquivoHelper {

    protected static final Log log = LogFactory.getLog(ProcessaArquivoHelper.class);

    public static File[] listaArquivos(File diretorio) {
        return CompactacaoHelper.buscaArquivos(diretorio);
    }

    /**
     * A file in the origin directory without an entry in the server list is listed as
     * different. The result lists the identifiers whose digests differ.
     */
    public List constroiListaArquivosDigestDiferente(String arqServidor, File arqOrigem) {
        List retorno = new ArrayList();
        // Only files that exist on disk get an entry; missing ones are just logged by
        // criaListaIdentificadorArquivoVerificacao and never reach the comparison.
        Map arquivosOrigem = criaListaIdentificadorArquivoVerificacao(CompactacaoHelper.buscaArquivos(arqOrigem));
        Map arquivosServidor = separaValoresDigest(arqServidor);
        Iterator itOrigem = arquivosOrigem.values().iterator();
        while (itOrigem.hasNext()) {
            IdentificadorArquivoVerificacao objectFileOrigem = (IdentificadorArquivoVerificacao) itOrigem.next();
            IdentificadorArquivoVerificacao objectFileServidor = (IdentificadorArquivoVerificacao) arquivosServidor.get(objectFileOrigem.getIdentificadorArquivo());
            // The loop walks the origin side only, so identifiers that appear only in the server
            // string are ignored. A match counts as different when the origin entry's
            // validaIntegridadeArquivo returns false for the server digest.
            if (objectFileServidor == null || !objectFileOrigem.validaIntegridadeArquivo(objectFileServidor.getDigestArquivo())) {
                retorno.add(objectFileOrigem.getIdentificadorArquivo().toString());
            }
        }
        return retorno;
    }

    public File compactaArquivos(File diretorioOrigem, File arquivoDestino, List arquivos) {
        CompactacaoHelper ch = new CompactacaoHelper();
        File[] files = new File[arquivos.size()];
        // Paths are joined as text: with diretorioOrigem "/tmp/pad" and arquivoDestino
        // "saida.zip", the zip is created at "/tmp/pad/saida.zip". Each name in arquivos is
        // resolved under the same directory.
        File destino = new File(diretorioOrigem + File.separator + arquivoDestino);
        for (int i = 0; i < arquivos.size(); i++) {
            files[i] = new File(diretorioOrigem + File.separator + (String) arquivos.get(i));
        }
        ch.compacta(files, destino);
        return destino;
    }

    public void criptografaArquivos(File origem, File destino, String senha) throws SegurancaException, FileNotFoundException {
        CriptografiaControle.criptografa(origem, destino, senha);
    }

    public void descriptografaArquivos(File origem, File destino, String senha) throws SegurancaException, FileNotFoundException {
        CriptografiaControle.descriptografa(origem, destino, senha);
    }

    public static Map<IdentificadorArquivo, IdentificadorArquivoVerificacao> criaListaIdentificadorArquivoVerificacao(File[] arquivos) {
        Map<IdentificadorArquivo, IdentificadorArquivoVerificacao> retorno = new HashMap<IdentificadorArquivo, IdentificadorArquivoVerificacao>();
        MessageDigest digester;
        try {
            // One MessageDigest is created up front and passed to calculaDigest for every file. A
            // failure here, or while digesting any file, is wrapped in SegurancaException and
            // stops the whole method.
            digester = AssinaturaDigitalControle.createDigest();
        } catch (AssinaturaDigitalException e) {
            throw new SegurancaException(e);
        }
        for (int i = 0; i < arquivos.length; i++) {
            // Null slots are skipped, which lets searchHashFileExist pass an array with gaps where
            // files were not found.
            if (arquivos[i] != null) {

                // The key comes from the file name only. If two names give equal identifiers, the
                // later file's entry replaces the earlier one in the map.
                IdentificadorArquivo idArq = Arquivo.criaIdenficadorArquivo(arquivos[i].getName());
                if (arquivos[i].exists()) {
                    try {
                        IdentificadorArquivoVerificacao d = new IdentificadorArquivoVerificacao(idArq, AssinaturaDigitalControle.calculaDigest(arquivos[i], digester));
                        retorno.put(idArq, d);
                    } catch (AssinaturaDigitalException e) {
                        throw new SegurancaException(e);
                    }
                } else {
                    log.warn("arquivo " + arquivos[i].getName() + " n\u00e3o encontrado");
                }
            }
        }
        return retorno;
    }

    private Map separaValoresDigest(String valores) {
        Map retorno = new HashMap();
        // Expects name,digest pairs separated by semicolons; for example, "A.txt,ab12;B.txt,cd34"
        // gives two entries. An item without a comma is skipped. Only the name is trimmed, so
        // spaces around the digest stay part of it, and a repeated identifier keeps the last pair.
        String[] arquivos = valores.split(";");
        for (int i = 0; i < arquivos.length; i++) {
            String valor = arquivos[i];
            String[] fileNamesDigest = valor.split(",");
            if (fileNamesDigest.length > 1) {
                IdentificadorArquivoVerificacao d = new IdentificadorArquivoVerificacao(Arquivo.criaIdenficadorArquivo(fileNamesDigest[0].trim()), fileNamesDigest[1]);
                retorno.put(d.getIdentificadorArquivo(), d);
            }
        }
        return retorno;
    }

    /**
     *
     * Valida Integridade Arquivos Informacoes
     *
     * @param arquivosSel identificador dos arquivos que serão validados
     * @param remessa remessa utilizada para indicar o diretório de origem dos arquivos.
     */
    public static boolean validaIntegridadeArquivosInformacoes(List<Arquivo> arquivosSel, Remessa remessa) {

        //este método irá buscar apenas os arquivos que devem ser importados e validará sua integridade
        //retornará true para continuar a operação e false para cancelar;

        boolean ok = true;

        //os objetos File para os arquivos a serem lidos
        //serão jogados em um array de File;

        int qtdArquivos = arquivosSel.size();
        File[] arquivosFisicos = new File[qtdArquivos];

        for (int i = 0; i < qtdArquivos; i++) {
            Arquivo arquivo = arquivosSel.get(i);

            // A separator is appended only when the origin directory does not already end with
            // one, so "C:\pad" and "C:\pad\" both yield "C:\pad\" plus the file name.
            StringBuffer diretorio = new StringBuffer(remessa.getDiretorioOrigem());
            if (diretorio.charAt(diretorio.length() - 1) != File.separatorChar) {
                diretorio.append(File.separator);
            }
            arquivosFisicos[i] = new File(diretorio + arquivo.getNome());
        }

        Map<IdentificadorArquivo, IdentificadorArquivoVerificacao> digestArquivos = criaListaIdentificadorArquivoVerificacao(arquivosFisicos);
        Iterator<IdentificadorArquivoVerificacao> itArqs = digestArquivos.values().iterator();
        // Returns false at the first file whose digest the Remessa rejects. Files absent from disk
        // were left out of the map, so they cannot make the result false, and an empty selection
        // returns true.
        while (itArqs.hasNext()) {
            IdentificadorArquivoVerificacao identVer = itArqs.next();
            if (!remessa.validaIntegridadeArquivoVerificacao(identVer.getIdentificadorArquivo(), identVer.getDigestArquivo())) {
                ok = false;
                log.info("Erro validaIntegridadeArquivosInformacoes: " + identVer.getIdentificadorArquivo());
                break;
            }
        }

        return ok;
    }

    /**
     * Returns null when none of the selected files exists. Otherwise it returns a digest map for
     * the files that do exist; missing ones stay as null slots that
     * criaListaIdentificadorArquivoVerificacao skips.
     */
    public static Map searchHashFileExist(List arquivosSel, Remessa remessa) {

        boolean ok = true;
        int qtdArquivos = arquivosSel.size();
        File[] arquivosFisicos = new File[qtdArquivos];
        Map digestArquivos = null;

        boolean achou = false;

        for (int i = 0; i < qtdArquivos; i++) {
            Arquivo arquivo = (Arquivo) arquivosSel.get(i);
            StringBuffer diretorio = new StringBuffer(remessa.getDiretorioOrigem());
            if (diretorio.charAt(diretorio.length() - 1) != File.separatorChar) {
                diretorio.append(File.separator);
            }
            File file = new File(diretorio + arquivo.getNome());

            if (file.exists()) {
                achou = true;
                arquivosFisicos[i] = new File(diretorio + arquivo.getNome());
            }

        }

        if (achou) { // Se achou algum arquivo de complementacao
         // Cria a lista de identificadores de arquivos

            digestArquivos = criaListaIdentificadorArquivoVerificacao(arquivosFisicos);
        }
        return digestArquivos;
    }

    /*
     * Retorna todos os id de postagem de arquivos de complementacao
     */
    public static List<String> todosIdsArqComplem() {
        // Builds a new list of the seven identifiers on each call, so a caller can modify its copy
        // without affecting later calls.
        List<String> idsArquivos = new ArrayList<String>();

        idsArquivos.add("TCE_4810");
        idsArquivos.add("TCE_4820");
        idsArquivos.add("TCE_4960");
        idsArquivos.add("TCE_4810_6404");
        idsArquivos.add("TCE_4820_6404");
        idsArquivos.add("TCE_4960_6404");
        idsArquivos.add("TCE_4010");

        return idsArquivos;
    }
}
