/*
 * Builds, signs, packs and unpacks a remessa inside one destination directory, where fixed file
 * names carry the work from one step to the next. geraRemessa copies the Remessa fields into a
 * RemessaInfo and has remessa.xml written. It then zips the XML files required by the delivery
 * group into remessa.zip, optionally zips the user data files into dados.dat, encrypts both to
 * .crp files, signs them with the given certificate, adds barcodes and writes remessa_info.xml.
 * geraArquivoCrpPDFs and geraZipAssinado then bundle those pieces into remessa.dat, while
 * recuperaArquivosRemessa and consolidacaoPrefeitura unpack a received bundle and read it back.
 * Every status change goes through setSituacao to the registered ChangeListeners, and the remove
 * methods delete generated files by name.
 */
package br.gov.rs.tce.pad.modelo;

import br.gov.rs.tce.assdigital.modelo.seguranca.AssinaturaDigitalControle;
import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.Arquivos;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.remessa.RemessaInfo;
import br.gov.rs.tce.pad.beans.types.TipoEntidadesList;
import br.gov.rs.tce.pad.excecao.ConfiguracaoException;
import br.gov.rs.tce.pad.excecao.OrigemEDestinoIdenticosException;
import br.gov.rs.tce.pad.excecao.SegurancaException;
import br.gov.rs.tce.pad.excecao.SenhaInvalidaException;
import br.gov.rs.tce.pad.modelo.consolidacao.RecuperaArquivosConsolidacao;
import br.gov.rs.tce.pad.modelo.relatorio.RelatorioControle;
import br.gov.rs.tce.pad.modelo.seguranca.CriptografiaControle;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.CodigoBarrasHelper;
import br.gov.rs.tce.pad.util.CodigoBarrasICHelper;
import br.gov.rs.tce.pad.util.CompactacaoHelper;
import br.gov.rs.tce.pad.util.DatabaseHelper;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.util.VersaoUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.adf.model.BindingContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * Each instance is bound to one Remessa and one directory, and its steps hand results to each
 * other only through files with fixed names in that directory. Order of calls therefore matters:
 * geraZipAssinado can bundle remessa.crp, dados.crp and remessa_info.xml only after geraRemessa
 * has written them, and relat.crp only after geraArquivoCrpPDFs has.
 */
public class RemessaControle {
    private static final Log log =
        LogFactory.getLog(RemessaControle.class); 
    
    /**
     * Fallback password handed to the certificate signing calls when geraRemessa receives a null
     * password array; being public, other classes can read the same value.
     */
    public static final String SENHA_CERTIFICADO = "<SENHA_CERTIFICADO>";
    /**
     * Source data of the delivery: read for entity, sector, period, month, group and source
     * directory, and given a new RemessaInfo at the end of geraRemessa, geraRemessaPasso3Web and
     * recuperaArquivosRemessa.
     */
    private Remessa remessa = null;
    /**
     * Working directory of the remessa; getPath turns it into the absolute prefix that every
     * generated or read file name is resolved against.
     */
    private File diretorioDestino = null;
    /**
     * Receivers notified by fireChangedEvent each time setSituacao changes the status text.
     */
    private List<ChangeListener> _changeListeners;
    
    // Estado do envio da remessa
    private String _situacao;
    private int _progresso;
    private ServicoPAD servicoPAD;
    /**
     * Decides whether the user data files travel with the delivery: when true geraRemessa builds
     * dados.dat, encrypts it to dados.crp and signs it, and geraZipAssinado packs dados.crp and
     * relat.crp; when false the TXT signature is stored empty and the PDF names in relatorios are
     * packed instead.
     */
    private boolean compactaTXT;
        
    /**
     * PDF file names collected by buscaArquivosXmlPDF when it is asked for PDFs; that method
     * recreates the list on every call, and geraZipAssinado reads it in its non-TXT branch.
     */
    private List<String> relatorios;

    /**
     * Sets compactaTXT to true; the other two constructors leave it at its default false until the
     * four-argument geraRemessa assigns it.
     */
    public RemessaControle(Remessa rem, File diretorioDestino) {
        this.remessa = rem;
        this.diretorioDestino = diretorioDestino;
        this.compactaTXT = true;
    }

    /**
     * servicoPAD stays null here until geraRemessa, geraRemessaPasso3Web or consolidacaoPrefeitura
     * assigns the module they receive.
     */
    public RemessaControle(Remessa rem, File diretorioDestino, ChangeListener listener) {
        this.remessa = rem;
        this.diretorioDestino = diretorioDestino;
        this._changeListeners = new ArrayList<ChangeListener>();
        this._changeListeners.add(listener);
    }
    
    /**
     * The only constructor that sets servicoPAD up front; buscaArquivos and buscaArquivosXmlPDF
     * read it for ignorable file names and for the temIndiretas and naoConsolidou flags.
     */
    public RemessaControle(ServicoPAD ser, Remessa rem, File diretorioDestino, ChangeListener listener) {
        this.remessa = rem;
        this.servicoPAD =ser;
        this.diretorioDestino = diretorioDestino;
        this._changeListeners = new ArrayList<ChangeListener>();
        this._changeListeners.add(listener);
    }
    
    /**
     * Gera o arquivo compactado da remessa com
     * atributos de segurança, criptografia e assinatura
     */
    public void geraZipAssinado() {
        // Status is published before and after packaging so listeners can follow the phase; the
        // input files must already be in the directory, because this method only builds File
        // objects by name and hands them to CompactacaoHelper.
        setSituacao("Gerando arquivo compactado com remessa e arquivos de informação");
        File arquivoSaida =
            new File(getPath() + "remessa.dat");

        File arquivoSaidaZip =
            new File(getPath() + "remessa.zip");
        
        // With TXT data the bundle holds the encrypted XML zip, the encrypted data zip, the plain
        // remessa_info.xml and the encrypted reports zip that geraArquivoCrpPDFs writes.
        if (this.compactaTXT) {
            List<File> f = new ArrayList<File>();
            f.add(new File(getPath() + "remessa.crp"));
            f.add(new File(getPath() + "dados.crp"));
            f.add(new File(getPath() + "remessa_info.xml"));
            f.add(new File(getPath() + "relat.crp"));

            CompactacaoHelper zip = new CompactacaoHelper();
            // The same list is compressed twice, into remessa.dat and remessa.zip; the second
            // write replaces the remessa.zip that criptografaZipRemessa already turned into
            // remessa.crp, so this must run after geraRemessa.
            zip.compacta(f.toArray(new File[f.size()]), arquivoSaida);
            zip.compacta(f.toArray(new File[f.size()]), arquivoSaidaZip);
        } else {        
            // Without TXT data the report PDFs are added as loose files under the names
            // buscaArquivosXmlPDF stored; when relatorios is null or empty, as after geraRemessa
            // which asks for no PDFs, only remessa.crp and remessa_info.xml are packed.
            List<File> f = new ArrayList<File>();
            f.add(new File(getPath() + "remessa.crp"));
            f.add(new File(getPath() + "remessa_info.xml"));
            if (this.relatorios != null) {
                for (String pdf : this.relatorios) {
                    f.add(new File(getPath() + pdf));
                }
            }

            CompactacaoHelper zip = new CompactacaoHelper();
            zip.compacta(f.toArray(new File[f.size()]), arquivoSaida);
            zip.compacta(f.toArray(new File[f.size()]), arquivoSaidaZip);
        }
        setSituacao("Arquivo de remessa gerado");
    }
    
    /**
     * Gera o XML de acordo com o objeto passado por parâmetro
     * 
     * @param rem Objeto a ser marshallado
     * @param writer Saida para gravar arquivo
     */
    public void geraXml(Object rem, FileWriter writer) {
        try {
            // The caller owns the writer: geraRemessa and geraRemessaPasso3Web open it on
            // remessa_info.xml and close it in a finally block after this returns.
            final Marshaller mar = new Marshaller(writer);
            // Fixes the encoding named in the marshalled XML to ISO-8859-1; the three-argument
            // overload lets the caller choose another one.
            mar.setEncoding("ISO-8859-1");            
            mar.marshal(rem);
        } catch (IOException e) {
            // All three checked failures, I/O, marshalling and validation, are wrapped in the same
            // unchecked ConfiguracaoException with the cause kept, so callers deal with one error
            // type.
            throw new ConfiguracaoException("Erro ao gerar arquivo com informações sobre a remessa e assinatura", e);
        } catch (MarshalException e) {
            throw new ConfiguracaoException("Erro ao gerar arquivo com informações sobre a remessa e assinatura", e);
        } catch (ValidationException e) {
            throw new ConfiguracaoException("Erro ao gerar arquivo com informações sobre a remessa e assinatura", e);
        }
    }
    
    /**
     * Gera o XML de acordo com o objeto passado por parâmetro
     * 
     * @param rem Objeto a ser marshallado
     * @param writer Saida para gravar arquivo
     * @param encoding Encoding para ser utilizado
     */
    public void geraXml(Object rem, FileWriter writer, String encoding) {
        try {
            // Same as the two-argument form except that the encoding comes from the caller, for
            // example UTF-8 instead of ISO-8859-1.
            final Marshaller mar = new Marshaller(writer);
            mar.setEncoding(encoding);
            mar.marshal(rem);
        } catch (IOException e) {
            throw new ConfiguracaoException("Erro ao gerar arquivo com informações sobre a remessa e assinatura", e);
        } catch (MarshalException e) {
            throw new ConfiguracaoException("Erro ao gerar arquivo com informações sobre a remessa e assinatura", e);
        } catch (ValidationException e) {
            throw new ConfiguracaoException("Erro ao gerar arquivo com informações sobre a remessa e assinatura", e);
        }
    }
        
    /**
     * Criptografa o arquivo da remessa
     * 
     */    
    private void criptografaZipRemessa() {
        try {
            // Encrypts the zip built by compactaArquivosXmlPDF into remessa.crp and, when present,
            // dados.dat into dados.crp; both use the same literal key, and consolidacaoPrefeitura
            // reverses the first with that key.
            File remessaDat =
                new File(getPath() + "remessa.zip");
            
            File dadosDat =
                new File(getPath() + "dados.dat");
    
            CriptografiaControle.criptografa(remessaDat, new File(getPath() +
                                                 "remessa.crp"),
                                             "<CHAVE_CRIPTOGRAFIA>");
    
            // dados.dat is written by compactaArquivosTxt, which geraRemessa calls only when
            // compactaTXT is true; without that file this step is skipped and no dados.crp is made
            // here.
            if (dadosDat.exists()) {
                CriptografiaControle.criptografa(dadosDat, new File(getPath() +
                                                     "dados.crp"),
                                                 "<CHAVE_CRIPTOGRAFIA>");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Método para criar arquivo zip com as informações que serão enviadas ao tribunal
     * 
     * O arquivo será composto dos arquivos XML selecionados de acordo com o
     * grupo de entrega da remessa
     * 
     */
    public void compactaArquivosXmlPDF(boolean pdf) {
        // buscaArquivosXmlPDF throws ConfiguracaoException before anything is zipped when a
        // required XML is missing, and refills relatorios as a side effect.
        File[] f = buscaArquivosXmlPDF(pdf);

        CompactacaoHelper zip = new CompactacaoHelper();
        zip.compacta(f,
                     new File(getPath() + "remessa.zip"));
    }

    /**
     * Método para criar arquivo zip com as informações que serão enviadas ao tribunal,
     * caso seja passado o tipo de operação como 6
     * serão considerados no arquivo os registros selecionados na rotina de geração
     * de arquivo XML
     * 
     * @param tipoOperacao A operação a ser considerada na montagem dos dados
     * 
     */
    public void compactaArquivosTxt(int tipoOperacao) {
        // buscaArquivos throws when a required data file is missing, so in that case no zip is
        // written.
        File[] arquivoNomes = buscaArquivos(tipoOperacao);

        File destino = new File(getPath() + "dados.dat");

        CompactacaoHelper zip = new CompactacaoHelper();
        zip.compacta(arquivoNomes, destino);
    }

    /**
     * Método para criar arquivo zip com as informações que serão enviadas ao tribunal,
     * caso seja passado o tipo de operação como 6
     * serão considerados no arquivo os registros selecionados na rotina de geração
     * de arquivo XML
     * 
     * @param tipoOperacao A operação a ser considerada na montagem dos dados
     * @param dir Diretório de destino do arquivo compactado
     * 
     */
    public void compactaArquivosTxt(int tipoOperacao, String dir) {
        File[] arquivoNomes = buscaArquivos(tipoOperacao);

        // Same file selection as the one-argument form, but the zip is written into dir instead of
        // the remessa directory.
        File destino = new File(dir + File.separator + "dados.dat");

        CompactacaoHelper zip = new CompactacaoHelper();
        zip.compacta(arquivoNomes, destino);
    }

    /**
     * Método que irá fazer a busca dos arquivos de dados para serem compactados
     * no arquivo da remessa, caso seja passado o tipo de operação como 6
     * serão considerados no arquivo os arquivos do fluxo configurado,
     * caso contrário, serão considerados todos os arquivos de acordo com o XML de layout
     * 
     * @param tipoOperacao A operação a ser considerada na montagem dos dados
     * 
     * @return O array de File com os arquivos a serem compactados no arquivo
     *         da remessa
     */
    private File[] buscaArquivos(int tipoOperacao) {
        // arquivoNomes gathers the files found for the chosen layout; both branches look up each
        // configured name in the remessa source directory and throw on a missing one unless it is
        // exempt.
        Arquivos arquivos = null;
        List<Arquivo> arquivosSel = null;
        List<File> arquivoNomes = new ArrayList<File>();

        // Names that may be absent without failing: for a missing file in this list the code only
        // updates the status text and logs.
        List<String> arqIgnList =
            this.servicoPAD.getArquivosIgnoraveis();

        // Operation 6 reads the layout from the flow configuration that servicoPAD resolves for
        // that operation; every other operation reads the fixed arquivos-principal layout.
        if (6 == tipoOperacao) {

            arquivos = 
                (Arquivos) ConfiguracaoControle.carregaDadosArquivoXML(servicoPAD.resolveArquivoConfigFluxo(Integer.valueOf(tipoOperacao)));

            // arquivos que devem ser compactados
            arquivosSel = arquivos.getArquivos();

            // arquivos que o usuário deve ter criado para a remessa
            List<Arquivo> arquivosVerificados =
                arquivos.getArquivosPorLeiEntidade(TipoEntidadesList.getLeiPorTipoSetor(remessa.getTipoSetor()),
                                                   remessa.getTipoSetor(),
                                                   Integer.valueOf(remessa.getPeriodoInformacoes()),
                                                   remessa.getMes(),
                                                   Integer.valueOf(remessa.getTipoOperacao()));
            
            // Complementary files the user did not select are dropped from the required list, so
            // their absence raises no error in the loop below.
            arquivosVerificados =
                    servicoPAD.removeArqComplementaresNaoSelecinados(arquivosVerificados);
            
             // In this branch every configured file is a candidate and is packed when present; a
             // missing one is an error only if it is required and not ignorable. For example with
             // A present, B missing but not required, and C missing, required and not in the
             // ignorable list, A is added, B is skipped silently and C throws.
             List<File> nomes = new ArrayList<File>();
            // se o arquivo existe então deve estar na lista
            for (int i = 0; i < arquivosSel.size(); i++) {
                // The file is looked up under the remessa source directory, not the destination
                // directory where the zip is written.
                Arquivo arq = arquivosSel.get(i);
                File f = new File(remessa.getDiretorioOrigem() + File.separator +
                             arq.getNome());
                if (f.exists()) {
                    nomes.add(f);
                    log.debug("... Arquivo " + arq.getNome() + " adicionado");
                } else if (arquivosVerificados.contains(arq)) {
                    if (!arqIgnList.contains(arq.getNome())) {
                        setSituacao("Arquivo " + f.getAbsolutePath() + " não encontrado");
                        throw new ConfiguracaoException("Arquivo " + f.getAbsolutePath() + " não encontrado", null);
                    } else {
                        // se o parâmetro de ignorar arquivo ocorrer e o
                        // arquivo não for encontrando deve apenas informar
                        // na tela
                        setSituacao("Arquivo " + arq.getNome() + " não encontrado");
                        log.info("Arquivo " + arq.getNome() + " ignorado...");
                    }
                }
            }
            
            // Replaces the empty list created at the top, so only files that exist reach the zip.
            arquivoNomes = nomes;
        } else {
            // Here only the files required for the law of the sector, the sector, period, month
            // and operation are checked, and each of them must exist unless its name is ignorable.
            arquivos = 
                (Arquivos) ConfiguracaoControle.carregaDadosArquivoXML("arquivos-principal");
            
            arquivosSel = arquivos.getArquivosPorLeiEntidade(TipoEntidadesList.getLeiPorTipoSetor(remessa.getTipoSetor()),
                                                         remessa.getTipoSetor(),
                                                         Integer.valueOf(remessa.getPeriodoInformacoes()),
                                                         remessa.getMes(),
                                                         Integer.valueOf(remessa.getTipoOperacao()));
            
            // A required file outside the ignorable list that is missing stops the whole
            // selection, and its absolute path goes into both the status text and the exception.
            for (int i = 0; i < arquivosSel.size(); i++) {
                Arquivo arq = arquivosSel.get(i);
                File f = new File(remessa.getDiretorioOrigem() + File.separator +
                             arq.getNome());
                if (!f.exists()) {
                    if (!arqIgnList.contains(arq.getNome())) {
                        setSituacao("Arquivo " + f.getAbsolutePath() + " não encontrado");
                        throw new ConfiguracaoException("Arquivo " + f.getAbsolutePath() + " não encontrado", null);
                    } else {
                        // se o parâmetro de ignorar arquivo ocorrer e o
                        // arquivo não for encontrando deve apenas informar
                        // na tela
                        setSituacao("Arquivo " + arq.getNome() + " não encontrado");
                        log.info("Arquivo " + arq.getNome() + " ignorado...");
                    }
                } else {
                    arquivoNomes.add(f);
                    log.debug("... Arquivo " + arq.getNome() + " adicionado");
                }
            }
        }

        // Besides the layout files, every regular file in the source directory whose name contains
        // REQ_OUTROS is appended, in the order listFiles returns them.
        File diretorio = new File(remessa.getDiretorioOrigem());
        File[] arquivosOutros =
            diretorio.listFiles((new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        // A directory whose name matches is left out by the isFile test.
                        if (name.contains(
                            "REQ_OUTROS")) {
                            File f = new File(dir, name);
                            return f.isFile();
                        }
                        return false;
                    }
                }));

        // Layout files come first in the returned array and the REQ_OUTROS files follow them.
        List<File> listArquivos = new ArrayList<File>();
        listArquivos.addAll(arquivoNomes);
        Collections.addAll(listArquivos, arquivosOutros);

        return listArquivos.toArray(new File[listArquivos.size()]);
    }

    /**
     * Método para selecionar os arquivos de XML e PDF que serão compactados no
     * arquivo da remessa, de acordo com o grupo de entrega da remessa
     * 
     * @return O array de File com os arquivos XML
     *         a serem compactados no arquivo da remessa
     */
    private File[] buscaArquivosXmlPDF(boolean pdf) {
        
        // These two flags drive every choice below: temIndiretas from existeIndiretasConsolidacao
        // and naoConsolidou from existemIndiretasNaoConsolidadas.
        boolean temIndiretas = servicoPAD.existeIndiretasConsolidacao();
        
        boolean naoConsolidou = servicoPAD.existemIndiretasNaoConsolidadas();

        // Candidate XMLs in the remessa directory; which of them are required depends on the
        // delivery group and the two flags.
        File rve =
            new File(getPath() + File.separator + "rve.xml");

        File rdi =
            new File(getPath() + File.separator + "rdi.xml");

        File modelo9 =
            new File(getPath() + File.separator + "modelo9.xml");

        File modelo14 =
            new File(getPath() + File.separator + "modelo14.xml");

        File remessaxml =
                new File(getPath() + File.separator + "remessa.xml");

        List<File> fileL = new ArrayList<File>();
        
        // relatorios is reset here, so PDF names from an earlier call do not carry over into the
        // next geraZipAssinado.
        this.relatorios = new ArrayList<String>();

        // Groups 1 and 11: modelo9 is required when temIndiretas is false or naoConsolidou is
        // false; rve and the dc-* statements are required when temIndiretas is false or
        // naoConsolidou is true. With temIndiretas false both are packed, otherwise exactly one.
        // Example: group 11 with temIndiretas false gives modelo9, rve, dc-balpat, dc-balorc,
        // dc-dvp and remessa.xml.
        if ((remessa.getGrupoEntrega() == 1) ||
            (remessa.getGrupoEntrega() == 11) ) {

            //Verifica se tem indiretas, se não teve indiretas libera.
            if (!temIndiretas) {
                if (!modelo9.exists())
                    throw new ConfiguracaoException("Arquivo de Modelo9 não encontrado", null);
                fileL.add(modelo9);
                
                // Only the PDF name is recorded here; the PDF file is resolved by name when
                // geraZipAssinado packs it.
                if (pdf) {
                    if (modelo9.exists()) {
                        this.relatorios.add("modelo9.pdf");
                    }
                }

            }else if (temIndiretas && !naoConsolidou) {
                if (!modelo9.exists())
                    throw new ConfiguracaoException("Arquivo de Modelo9 não encontrado", null);
                fileL.add(modelo9);
                
                if (pdf) {
                    if (modelo9.exists()) {
                        this.relatorios.add("modelo9.pdf");
                    }
                }

            }
            // Whenever rve is packed, adicionaBalancetesSeNecessario follows it, so the dc-* files
            // come right after rve in the list.
            if (!temIndiretas) {
                if (!rve.exists())
                    throw new ConfiguracaoException("Arquivo do RVE não encontrado", null);
                fileL.add(rve);
                
                if (pdf) {
                    if (rve.exists()) {
                        this.relatorios.add("rve.pdf");
                    }
                }
                adicionaBalancetesSeNecessario(fileL, pdf);
            }else if (temIndiretas && naoConsolidou) {
                if (!rve.exists())
                    throw new ConfiguracaoException("Arquivo do RVE não encontrado", null);
                fileL.add(rve);
                
                if (pdf) {
                    if (rve.exists()) {
                        this.relatorios.add("rve.pdf");
                    }
                }
                adicionaBalancetesSeNecessario(fileL, pdf);
            }

            // remessa.xml, written by GeraArquivoRemessa during geraRemessa, is required for every
            // known group and is always the last XML entry.
            if (!remessaxml.exists())
                throw new ConfiguracaoException("Arquivo com dados da Remessa não encontrado", null);

            fileL.add(remessaxml);

            return converteArrayFile(fileL);

        } else if ((remessa.getGrupoEntrega() == 2) ||
                   (remessa.getGrupoEntrega() == 13)) {
            
            // Groups 2 and 13 apply the modelo9 rules of the first block to modelo14; for group 13
            // adicionaBalancetesSeNecessario leaves out dc-balorc, giving for example modelo14,
            // rve, dc-balpat, dc-dvp and remessa.xml when temIndiretas is false.
            if (!temIndiretas) {
                if (!modelo14.exists())
                    throw new ConfiguracaoException("Arquivo de Modelo14 não encontrado", null);
                fileL.add(modelo14);
                
                if (pdf) {
                    if (modelo14.exists()) {
                        this.relatorios.add("modelo14.pdf");
                    }
                }

            }else if (temIndiretas && !naoConsolidou) {
                if (!modelo14.exists())
                    throw new ConfiguracaoException("Arquivo de Modelo14 não encontrado", null);
                fileL.add(modelo14);
                
                if (pdf) {
                    if (modelo14.exists()) {
                        this.relatorios.add("modelo14.pdf");
                    }
                }

            }
            
            if(!temIndiretas) {
            	if (!rve.exists())
                    throw new ConfiguracaoException("Arquivo do RVE não encontrado", null);
                fileL.add(rve);
                
                if (pdf) {
                    if (rve.exists()) {
                        this.relatorios.add("rve.pdf");
                    }
                }
                adicionaBalancetesSeNecessario(fileL, pdf);
            }else if (temIndiretas && naoConsolidou) {
                if (!rve.exists())
                    throw new ConfiguracaoException("Arquivo do RVE não encontrado", null);
                fileL.add(rve);
                
                if (pdf) {
                    if (rve.exists()) {
                        this.relatorios.add("rve.pdf");
                    }
                }
                adicionaBalancetesSeNecessario(fileL, pdf);
            }

            if (!remessaxml.exists())
                throw new ConfiguracaoException("Arquivo com dados da Remessa não encontrado", null);

            fileL.add(remessaxml);

            return converteArrayFile(fileL);

        } else if ((remessa.getGrupoEntrega() == 3) ||
                   (remessa.getGrupoEntrega() == 14)) {
            
       		// Groups 3 and 14 have no model file; rve and the dc-* statements are required unless
       		// temIndiretas is true and naoConsolidou is false, in which case remessa.xml is the
       		// only file packed.
       		if (temIndiretas && naoConsolidou ) {
       			if (!rve.exists())
                    throw new ConfiguracaoException("Arquivo do RVE não encontrado", null);
                fileL.add(rve);
                
                if (pdf) {
                    if (rve.exists()) {
                        this.relatorios.add("rve.pdf");
                    }
                }
                adicionaBalancetesSeNecessario(fileL, pdf);
            }else if(!temIndiretas) {
            	if (!rve.exists())
                    throw new ConfiguracaoException("Arquivo do RVE não encontrado", null);
                fileL.add(rve);
                
                if (pdf) {
                    if (rve.exists()) {
                        this.relatorios.add("rve.pdf");
                    }
                }
                adicionaBalancetesSeNecessario(fileL, pdf);
            }
            
            if (!remessaxml.exists())
                throw new ConfiguracaoException("Arquivo com dados da Remessa não encontrado", null);

            fileL.add(remessaxml);

            return converteArrayFile(fileL);

        } else if ((remessa.getGrupoEntrega() == 5) ||
                   (remessa.getGrupoEntrega() == 12)) {
            
            // Groups 5 and 12 apply the same modelo9 and rve rules as groups 1 and 11, with the
            // two conditions tested in the other order.
            if(temIndiretas && !naoConsolidou) {
                
                if (!modelo9.exists())
                    throw new ConfiguracaoException("Arquivo de Modelo9 não encontrado", null);
                fileL.add(modelo9);

                if (pdf) {
                    if (modelo9.exists()) {
                        this.relatorios.add("modelo9.pdf");
                    }
                }
            }else if(!temIndiretas) {
                
                if (!modelo9.exists())
                    throw new ConfiguracaoException("Arquivo de Modelo9 não encontrado", null);
                fileL.add(modelo9);

                if (pdf) {
                    if (modelo9.exists()) {
                        this.relatorios.add("modelo9.pdf");
                    }
                }
            }
        	
        	if (temIndiretas && naoConsolidou ) {
                    if (!rve.exists())
                        throw new ConfiguracaoException("Arquivo do RVE não encontrado", null);
                fileL.add(rve);
                
                if (pdf) {
                    if (rve.exists()) {
                        this.relatorios.add("rve.pdf");
                    }
                }
                adicionaBalancetesSeNecessario(fileL, pdf);
                
            }else if(!temIndiretas) {
            		if (!rve.exists())
                        throw new ConfiguracaoException("Arquivo do RVE não encontrado", null);
                fileL.add(rve);
                
                if (pdf) {
                    if (rve.exists()) {
                        this.relatorios.add("rve.pdf");
                    }
                }
                adicionaBalancetesSeNecessario(fileL, pdf);
            }

            if (!remessaxml.exists())
                throw new ConfiguracaoException("Arquivo com dados da Remessa não encontrado", null);

            fileL.add(remessaxml);

            return converteArrayFile(fileL);

        } else if (remessa.getGrupoEntrega() == 7) {

            // Group 7 needs both rve and rdi whatever the two flags say, and takes no dc-*
            // statements.
            if (!rve.exists())
                throw new ConfiguracaoException("Arquivo do RVE não encontrado", null);

            fileL.add(rve);

            if (!rdi.exists())
                throw new ConfiguracaoException("Arquivo do RDI não encontrado", null);

            fileL.add(rdi);

            if (pdf) {
                if (rve.exists()) {
                    this.relatorios.add("rve.pdf");
                }
                if (rdi.exists()) {
                    this.relatorios.add("rdi.pdf");
                }
            }

            if (!remessaxml.exists())
                throw new ConfiguracaoException("Arquivo com dados da Remessa não encontrado", null);

            fileL.add(remessaxml);

            return converteArrayFile(fileL);
            
        } else {
            // Any group not listed above stops the packaging before a zip is written.
            throw new ConfiguracaoException("Grupo de Entrega desconhecido: " +
                                            remessa.getGrupoEntrega(), null);
        }
    }
    
    /**
     * Helper for the rve branches: it adds the dc-* statements only for groups 11, 12, 13 and 14
     * and does nothing for groups 1, 2, 3 and 5. It appends to the caller's list and to
     * relatorios, so the order is dc-balpat, dc-balorc, dc-dvp.
     */
    void adicionaBalancetesSeNecessario(List<File> fileL, boolean pdf) {
        
        File dcBalPat =
            new File(getPath() + File.separator + "dc-balpat.xml");

        File dcBalOrc =
            new File(getPath() + File.separator + "dc-balorc.xml");

        File dcDvp =
            new File(getPath() + File.separator + "dc-dvp.xml");
        
        if (remessa.getGrupoEntrega() == 14
                || remessa.getGrupoEntrega() == 13 
                || remessa.getGrupoEntrega() == 11 
                || remessa.getGrupoEntrega() == 12) {

            // A missing statement throws just like the required model files, so for example a
            // group 14 delivery without dc-dvp.xml fails here.
            if (!dcBalPat.exists())
                throw new ConfiguracaoException("Arquivo do DC-BalPat não encontrado", null);
            
            fileL.add(dcBalPat);

            if (pdf) {
                this.relatorios.add("dc-balpat.pdf");
            }
            
            // Group 13 is the one group without dc-balorc, matching
            // setCodBarrasDemonstrativosContabeisCM, which leaves the DcBo barcode null.
            if (remessa.getGrupoEntrega() != 13) {
                if (!dcBalOrc.exists())
                    throw new ConfiguracaoException("Arquivo do DC-BalOrc não encontrado", null);
                fileL.add(dcBalOrc);
    
                if (pdf) {
                    this.relatorios.add("dc-balorc.pdf");
                }
            }

            if (!dcDvp.exists())
                throw new ConfiguracaoException("Arquivo do DC-DVP não encontrado", null);
            fileL.add(dcDvp);

            if (pdf) {
                this.relatorios.add("dc-dvp.pdf");
            }

        }
    }
    
    /**
     * Calcula hash, assina arquivos, agrupa informações, gera arquivo xml de
     * informações, agrupa todos arquivos, compacta e criptografa arquivo
     * 
     * @param certificado Certificado com a chave privada para assinatura
     * @param senha Senha do certificado digital
     * @param compactaTXT Booleano indicando se deve ser compactado o TXT dentro do arquivo resultante da remessa
     */
    public void geraRemessa(ServicoPAD module, char[] senha, File certificado, boolean compactaTXT) {
        // The flag is stored on the instance before delegating, because the private geraRemessa
        // and the later geraZipAssinado both read the field rather than a parameter.
        this.compactaTXT = compactaTXT;
        geraRemessa(module, senha, certificado);
    }
    
    /**
     * Receives the TXT and XML signatures and the certificate chain already computed instead of
     * signing here; it builds and writes remessa_info.xml but does not generate, zip or encrypt
     * any data file.
     */
    private void geraRemessaPasso3Web(ServicoPAD module, String txt, String xml, String chain, boolean compactaTXT) {
        this.compactaTXT = compactaTXT;
        servicoPAD = module;
        
        // Both flags are read from the module just assigned, so servicoPAD must be set first.
        boolean temIndiretas = servicoPAD.existeIndiretasConsolidacao();
        boolean naoConsolidou = servicoPAD.existemIndiretasNaoConsolidadas();
        
        // cria um objeto RemessaInfo com os dados atuais da remessa
        RemessaInfo reme = new RemessaInfo();

        // The same fields as in geraRemessa are copied from remessa, without the operation-6
        // fields and the responsible-party type that geraRemessa also sets.
        reme.setCodigoEntidade(this.remessa.getCdEntidade());
        reme.setCodigoRemessa(this.remessa.getCdRemessa());
        reme.setAnoExercicio(this.remessa.getAnoExercicio());
        reme.setGrupoEntrega(this.remessa.getGrupoEntrega());
        reme.setPeriodoInformacoes(this.remessa.getPeriodoInformacoes());
        reme.setMesInformacoes(this.remessa.getMes());
        reme.setCnpjEntidade(this.remessa.getCnpjEntidade());
        reme.setTipoOrgao(this.remessa.getTipoSetor());
        reme.setTipoEntrega(this.remessa.getTipoEntrega());
        

        // Generation time is taken in the America/Sao_Paulo zone with a pt-BR locale; getTime
        // returns the same instant whatever the zone, which only affects the calendar fields.
        Calendar cal =
            Calendar.getInstance(TimeZone.getTimeZone("America/Sao_Paulo"),
                                 new Locale("pt", "BR"));
        reme.setDataGeracao(cal.getTime());
        reme.setVersao(ConstantesDC.VERSAO_PAD);
        reme.setTipoCertificado(this.remessa.getTipoCertificado());
        reme.setCodBarrasRveOriginal(this.servicoPAD.getCodBarrasRVEOriginal());
        reme.setAssinaturaTxt(txt);
        reme.setAssinaturaXml(xml);
        reme.setCadeiaCertificado(chain);
        // The digest is taken after the signatures are set and before any barcode is built from
        // reme, the same order geraRemessa keeps.
        reme.calculaDigestRemessa();

        // Groups 1, 2, 3 and 5 are handled here; groups 7, 11, 12, 13 and 14 reach the final else
        // and throw.
        if ((remessa.getGrupoEntrega() == 1) || (remessa.getGrupoEntrega() == 5)) {            
            
            if (!temIndiretas) {
                reme.setCodBarrasModelo9(CodigoBarrasHelper.constroiCodigoBarra(reme, 2));
            }else if (temIndiretas && !naoConsolidou) {
                reme.setCodBarrasModelo9(CodigoBarrasHelper.constroiCodigoBarra(reme, 2));
            }else {
                reme.setCodBarrasModelo9(null);
            }
            
            if (!temIndiretas) {
                reme.setCodBarrasRve(CodigoBarrasHelper.constroiCodigoBarra(reme, 1));
            }else if (temIndiretas && naoConsolidou) {
                reme.setCodBarrasRve(CodigoBarrasHelper.constroiCodigoBarra(reme, 1));
            }else {
                reme.setCodBarrasRve(null);
                // When temIndiretas is true and naoConsolidou is false no RVE barcode is built and
                // the TXT signature passed in is replaced by an empty string.
                reme.setAssinaturaTxt("");
            }

            
            reme.setCodBarrasModelo14(null);
        } else if (remessa.getGrupoEntrega() == 2) {
            reme.setCodBarrasModelo14(CodigoBarrasHelper.constroiCodigoBarra(reme, 3));
            reme.setCodBarrasRve(CodigoBarrasHelper.constroiCodigoBarra(reme, 1));
            reme.setCodBarrasModelo9(null);
        } else if (remessa.getGrupoEntrega() == 3) {
            reme.setCodBarrasRve(CodigoBarrasHelper.constroiCodigoBarra(reme, 1));
            reme.setCodBarrasModelo9(null);
            reme.setCodBarrasModelo14(null);
        } else {
            throw new ConfiguracaoException("Grupo de Entrega desconhecido: " +
                                            remessa.getGrupoEntrega());
        }
        
        // The writer is closed in the finally block even when marshalling throws; an I/O failure
        // while opening or closing it becomes a ConfiguracaoException.
        try {
            FileWriter writer = new FileWriter(getPath() + "remessa_info.xml");
            try {
                geraXml(reme, writer);
            } finally {
                writer.close();
            }
        } catch (IOException e) {
        		throw new ConfiguracaoException("Erro ao gerar xml da RemessaInfo");
        }
        
        // Substitui as informações da remessa atual pelos dados
        // gerados
        this.remessa.setRemessaInfo(reme);
    }
    
    /**
     * Calcula hash, assina arquivos, agrupa informações, gera arquivo xml de
     * informações, agrupa todos arquivos, compacta e criptografa arquivo
     * 
     * @param certificado Certificado com a chave privada para assinatura
     * @param senha Senha do certificado digital
     */
    private void geraRemessa(ServicoPAD module, char[] senha, File certificado) {
        // The module is assigned first because every later step, including buscaArquivos and
        // buscaArquivosXmlPDF, reads servicoPAD.
        servicoPAD = module;
        
        // Read once here and used again at the end for the barcode choice, after the files were
        // generated.
        boolean temIndiretas = servicoPAD.existeIndiretasConsolidacao();
        boolean naoConsolidou = servicoPAD.existemIndiretasNaoConsolidadas();
        // The status text is sent to the listeners at each phase, so a listener can show how far
        // the generation got before any exception.
        setSituacao("Recuperando informações da remessa atual");
        // cria um objeto RemessaInfo com os dados atuais da remessa
        RemessaInfo reme = new RemessaInfo();

        reme.setCodigoEntidade(this.remessa.getCdEntidade());
        reme.setCodigoRemessa(this.remessa.getCdRemessa());
        reme.setAnoExercicio(this.remessa.getAnoExercicio());
        reme.setGrupoEntrega(this.remessa.getGrupoEntrega());
        reme.setPeriodoInformacoes(this.remessa.getPeriodoInformacoes());
        reme.setMesInformacoes(this.remessa.getMes());
        reme.setCnpjEntidade(this.remessa.getCnpjEntidade());
        reme.setTipoOrgao(this.remessa.getTipoSetor());
        reme.setTipoEntrega(this.remessa.getTipoEntrega());

        Calendar cal =
            Calendar.getInstance(TimeZone.getTimeZone("America/Sao_Paulo"),
                                 new Locale("pt", "BR"));
        reme.setDataGeracao(cal.getTime());
        reme.setVersao(ConstantesDC.VERSAO_PAD);
        reme.setTipoCertificado(this.remessa.getTipoCertificado());
        reme.setCodBarrasRveOriginal(this.servicoPAD.getCodBarrasRVEOriginal());

        // Only operation 6 records the final date and the concatenated codes of the selected
        // complementary files.
        if (remessa.getTipoOperacao() == 6) {
            reme.setDataFinalRemessa(remessa.getDataFinal());
            reme.setCodigoArquivosComplementares(geraCodigoArquivosComplementares(remessa));
        }

        // The responsible-party type is set to the fixed code P for every remessa built here.
        reme.setTipoResponsaveis("P");

        // The database type is looked up from the module and passed to GeraArquivoRemessa, which
        // is given remessa.xml in the remessa directory as its output.
        TipoBancoDados tp = DatabaseHelper.recuperaTipoBancoDados(module);

        GeraArquivoRemessa gera =
            new GeraArquivoRemessa(module, new File(getPath() + "remessa.xml"),
                                   this.remessa, tp);
        
        setSituacao("Gerando Arquivo da remessa");
        // The steps run in a fixed order: remessa.xml must exist before compactaArquivosXmlPDF
        // checks it, the zips before criptografaZipRemessa reads them, and the .crp files before
        // they are hashed and signed.
        gera.geraArquivo();

        setSituacao("Compactando arquivo de remessa");
        // Passing false keeps PDF names out of relatorios, so the list stays empty after this
        // call.
        compactaArquivosXmlPDF(false);

        // With compactaTXT off no dados.dat is built here, so criptografaZipRemessa does not
        // produce dados.crp.
        if (compactaTXT) {
            compactaArquivosTxt(this.remessa.getTipoOperacao());
        }

        setSituacao("Criptografando dados da remessa");        
        criptografaZipRemessa();
        
        try {
            String strSenha = null;
            
            // A null password array falls back to SENHA_CERTIFICADO; otherwise the chars are
            // copied into a String for the signing calls.
            if (senha != null) {
                strSenha = new String(senha);
            } else {
                strSenha = SENHA_CERTIFICADO;
            }
            
            AssinaturaDigitalControle.CertificationChainAndSignature cc = null;                                   
            
            // This first call signs the digest of remessa.crp; its signature is written to the
            // log, and the signature stored in reme comes from the file-based call further below.
            byte[] xmlHashParam = AssinaturaDigitalControle.calculaDigest(new File(getPath() +
                                                                "remessa.crp"));
            
            cc =
                       AssinaturaDigitalControle.assinaDigitalmenteArquivo( xmlHashParam, 
                                                                            certificado,
                                                                            strSenha);
            
            log.info("cc.getSignature() == " + cc.getSignature());                                      

            
            // The TXT branch repeats the pattern for dados.crp: a digest-based signature that is
            // logged, then a file-based one that is stored in reme.
            if (compactaTXT) {

                byte[] txtHashParam = AssinaturaDigitalControle.calculaDigest(new File(getPath() +
                                                                "dados.crp"));
                
                cc =
                       AssinaturaDigitalControle.assinaDigitalmenteArquivo( txtHashParam, 
                                                                            certificado,
                                                                            strSenha);
                
                log.info("cc.getSignature() == " + cc.getSignature());                                      
                
                setSituacao("Assinando digitalmente arquivos do usuário");
                cc =
                    AssinaturaDigitalControle.assinaDigitalmenteArquivo(
                        new File(getPath() + "dados.crp"),
                                        certificado, strSenha);            
                
                reme.setAssinaturaTxt(cc.getSignature());
            } else {
                // Without TXT data the TXT signature is stored as an empty string.
                reme.setAssinaturaTxt("");                
            }
            
            setSituacao("Assinando digitalmente arquivos da remessa");
            // The remessa.crp signature and certificate chain from this last call are what
            // remessa_info.xml carries.
            cc =
                AssinaturaDigitalControle.assinaDigitalmenteArquivo(
                    new File(getPath() + "remessa.crp"),
                                certificado, strSenha);

            reme.setAssinaturaXml(cc.getSignature());
            reme.setCadeiaCertificado(cc.getCertificationChain());
        } catch (Exception e) {
            log.warn("geraRemessa: Erro ao gerar remessa: " + e, e);
            // An exception whose message contains this fragment is reported as
            // SenhaInvalidaException, telling the user the password did not open the certificate
            // file; any other failure becomes an IllegalStateException with the cause attached.
            if (e.getMessage() != null
                    && e.getMessage().indexOf("failed to decrypt safe contents entry") >= 0) {
                throw new SenhaInvalidaException("Senha informada não confere com senha do arquivo de certificado");
            }

            throw new IllegalStateException("Erro ao gerar remessa: " + e.getMessage(), e);
        }

        // The digest is computed only after both signatures are in reme and before the barcodes
        // are built from it.
        reme.calculaDigestRemessa();

        // The barcode branches are tested in order, so the operation-6 branch below is reached
        // only by groups other than 1, 2, 5, 11, 12 and 13. For example group 3 with operation 6
        // gets its RVE barcode from CodigoBarrasICHelper, while group 3 with another operation
        // gets it from CodigoBarrasHelper.
        if ((remessa.getGrupoEntrega() == 1) ||
            (remessa.getGrupoEntrega() == 5) || 
            (remessa.getGrupoEntrega() == 11) || 
            (remessa.getGrupoEntrega() == 12)) {

            
            // Same rule as in buscaArquivosXmlPDF: the modelo9 barcode is built exactly when
            // modelo9.xml was packed, that is when temIndiretas is false or naoConsolidou is
            // false.
            if (!temIndiretas) {
                reme.setCodBarrasModelo9(CodigoBarrasHelper.constroiCodigoBarra(reme, 2));
            }else if (temIndiretas && !naoConsolidou) {
                reme.setCodBarrasModelo9(CodigoBarrasHelper.constroiCodigoBarra(reme, 2));
            }else {
                reme.setCodBarrasModelo9(null);
            }
            
            if (!temIndiretas) {
                reme.setCodBarrasRve(CodigoBarrasHelper.constroiCodigoBarra(reme, 1));

                // The dc-* barcodes are built only for groups 11 and 12, the ones that pack those
                // statements; groups 1 and 5 clear them.
                if (remessa.getGrupoEntrega() == 11 || 
                    remessa.getGrupoEntrega() == 12) {
                    setCodBarrasDemonstrativosContabeis(reme);
                } else {
                    limpaCodBarrasDemonstrativosContabeis(reme);
                }
            }else if (temIndiretas && naoConsolidou) {
                reme.setCodBarrasRve(CodigoBarrasHelper.constroiCodigoBarra(reme, 1));
                if (remessa.getGrupoEntrega() == 11 || 
                    remessa.getGrupoEntrega() == 12) {
                    setCodBarrasDemonstrativosContabeis(reme);
                } else {
                    limpaCodBarrasDemonstrativosContabeis(reme);
                }
            }else {
                // When temIndiretas is true and naoConsolidou is false rve was not packed, so its
                // barcode and the dc-* barcodes are cleared.
                reme.setCodBarrasRve(null);
                limpaCodBarrasDemonstrativosContabeis(reme);
            }

            
            reme.setCodBarrasModelo14(null);
        } else if ((remessa.getGrupoEntrega() == 2) ||
                   (remessa.getGrupoEntrega() == 13)) {
            reme.setCodBarrasModelo14(CodigoBarrasHelper.constroiCodigoBarra(reme, 3));
            reme.setCodBarrasRve(CodigoBarrasHelper.constroiCodigoBarra(reme, 1));
            reme.setCodBarrasModelo9(null);

            
            // Group 13 gets the variant without the DcBo barcode, matching
            // adicionaBalancetesSeNecessario, which does not pack dc-balorc for that group.
            if (remessa.getGrupoEntrega() == 13) {
                setCodBarrasDemonstrativosContabeisCM(reme);
            } else {
                limpaCodBarrasDemonstrativosContabeis(reme);
            }
        } else if (remessa.getTipoOperacao() == 6) {
            // Group 7 is handled only here, getting both RVE and RDI barcodes; with any other
            // operation it reaches the final else and throws. Group 14 with operation 6 gets no
            // RVE barcode in this branch.
            if (remessa.getGrupoEntrega() == 3) {
                reme.setCodBarrasRve(CodigoBarrasICHelper.constroiCodigoBarra(reme, 1));
            } else if (remessa.getGrupoEntrega() == 7) {
                reme.setCodBarrasRve(CodigoBarrasICHelper.constroiCodigoBarra(reme, 1));
                reme.setCodBarrasRdi(CodigoBarrasICHelper.constroiCodigoBarra(reme, 2));
            }
            reme.setCodBarrasModelo9(null);
            reme.setCodBarrasModelo14(null);

            limpaCodBarrasDemonstrativosContabeis(reme);

        } else if ((remessa.getGrupoEntrega() == 3) ||
                   (remessa.getGrupoEntrega() == 14)) {
            // Group 14 carries the full set of dc-* barcodes; group 3 clears them.
            reme.setCodBarrasRve(CodigoBarrasHelper.constroiCodigoBarra(reme, 1));
            reme.setCodBarrasModelo9(null);
            reme.setCodBarrasModelo14(null);
            if (remessa.getGrupoEntrega() == 14) {
                setCodBarrasDemonstrativosContabeis(reme);
            } else {
                limpaCodBarrasDemonstrativosContabeis(reme);
            }
        } else {
            throw new ConfiguracaoException("Grupo de Entrega desconhecido: " +
                                            remessa.getGrupoEntrega());
        }

        setSituacao("Gerando arquivo com informações sobre a remessa atual");
        try {
            // remessa_info.xml is written last, after signatures, digest and barcodes, so it holds
            // the final state; geraZipAssinado packs it without encryption.
            FileWriter writer = new FileWriter(getPath() + "remessa_info.xml");
            try {
                geraXml(reme, writer);
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            throw new ConfiguracaoException("Erro ao gerar xml da RemessaInfo");
        }

        // Substitui as informações da remessa atual pelos dados
        // gerados
        this.remessa.setRemessaInfo(reme);
    }

    /**
     * Fills the DcBp, DcBo and DcDvp barcode fields of reme, each built by CodigoBarrasHelper with
     * its own type argument.
     */
    private void setCodBarrasDemonstrativosContabeis(RemessaInfo reme) {
        reme.setCodBarrasDcBp(CodigoBarrasHelper.constroiCodigoBarra(reme, 8));
        reme.setCodBarrasDcBo(CodigoBarrasHelper.constroiCodigoBarra(reme, 9));
        reme.setCodBarrasDcDvp(CodigoBarrasHelper.constroiCodigoBarra(reme, 10));
    }

    /**
     * Variant for group 13: the DcBp and DcDvp barcodes are built and DcBo is cleared.
     */
    private void setCodBarrasDemonstrativosContabeisCM(RemessaInfo reme) {

        reme.setCodBarrasDcBp(CodigoBarrasHelper.constroiCodigoBarra(reme, 8));
        reme.setCodBarrasDcBo(null);
        reme.setCodBarrasDcDvp(CodigoBarrasHelper.constroiCodigoBarra(reme, 10));
    }

    /**
     * Sets all three dc-* barcode fields to null for groups that pack no dc-* statements.
     */
    private void limpaCodBarrasDemonstrativosContabeis(RemessaInfo reme) {
        reme.setCodBarrasDcBp(null);
        reme.setCodBarrasDcBo(null);
        reme.setCodBarrasDcDvp(null);
    }

    /**
     * Concatenates the selected complementary file codes in the order servicoPAD returns them,
     * with no separator; codes 03 and 07 give 0307, and no selection gives an empty string.
     */
    private String geraCodigoArquivosComplementares(Remessa remessa) {
        List<String> tipos = this.servicoPAD.buscaArquivosComplementaresSelecionados();
        StringBuffer retorno = new StringBuffer();
        for (String tipo : tipos) {
            retorno.append(tipo);
        }
        
        return retorno.toString();
    }
    
    /**
     * Recupera arquivos da remessa para o diretório atual da remessa
     * 
     * @param fRemessa Arquivo de remessa a ser descompactado
     * @param listener ChangeListener para atualização da barra de status
     * 
     * @return O objeto RemessaInfo recuperado do arquivo
     */
    public RemessaInfo recuperaArquivosRemessa(File fRemessa, ChangeListener listener) {
        // Desktop form: delegates with isNotWeb true, so the file is copied into the remessa
        // directory first.
        RemessaInfo rem = recuperaArquivosRemessa(fRemessa, listener, true);
        return rem;
    }
    
    /**
     * With isNotWeb true fRemessa is copied into the directory first; with false fRemessa is not
     * read at all and remessa.dat must already be in the directory.
     */
    public RemessaInfo recuperaArquivosRemessa(File fRemessa, ChangeListener listener, boolean isNotWeb) {
        CompactacaoHelper comp = new CompactacaoHelper();
        
        RemessaInfo rem = null;
        
        if (isNotWeb) {
        boolean retorno = true;

            try {
                // The copy reports through listener so the status bar can follow it; a false
                // result means the file was not recognised.
                retorno =
                        comp.copiaArquivoCompactado(new File(fRemessa.getPath()),
                                             new File(getPath()), listener);
            } catch (OrigemEDestinoIdenticosException e) {
                // When source and destination are the same file nothing is copied and retorno
                // keeps its initial true, so extraction goes on with the file already in place.
                log.info("Origem e destino identicos, arquivo não copiado", e);
            }

            // Returning null tells the caller nothing was loaded; remessa keeps the info it had.
            if (!retorno) {
                // Arquivo não foi identificado
                return null;
            }
        }
        
        // Após copiar o arquivo para o diretório da remessa, o mesmo
        // precisa ser descompactado para ser lido como XML
        comp.descompacta(new File(getPath() + File.separator +
                                  "remessa.dat"),
                         new File(getPath()));

        // Requests a garbage collection between unzipping and reading; the JVM is free to ignore
        // the request.
        System.gc();

        File remessaInfo =
            new File(getPath() + File.separator + "remessa_info.xml");

        log.info("remessaInfo.getAbsolutePath() = " + remessaInfo.getAbsolutePath());
        
        // Reads the plain remessa_info.xml that geraZipAssinado packed and then replaces the info
        // held by remessa with it.
        rem = 
            (RemessaInfo) ConfiguracaoControle.carregaDadosArquivoXML("remessa-info",
                                                                     remessaInfo, true);
        
        this.remessa.setRemessaInfo(rem);

        return rem;
    }
    
    /**
     * Descriptografa e descompacta o arquivo da remessa e recupera as
     * informações para a consolidação da prefeitura
     * 
     */
    public void consolidacaoPrefeitura(ServicoPAD module) {       
        CompactacaoHelper comp = new CompactacaoHelper();

        servicoPAD = module;

        try{
            // Reverses criptografaZipRemessa with the same literal key, turning remessa.crp back
            // into remessa.zip.
            CriptografiaControle.descriptografa(new File(getPath() + "remessa.crp"),
                                        new File(getPath() + "remessa.zip"),
                                        "<CHAVE_CRIPTOGRAFIA>");
       } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Unzipping restores the XML files that buscaArquivosXmlPDF packed, and that method always
        // packs remessa.xml, which the next step reads.
        comp.descompacta(new File(getPath() + "remessa.zip"),
                         new File(getPath()));

        RecuperaArquivosConsolidacao cons =
            new RecuperaArquivosConsolidacao(module);
        // The remessa.xml just extracted is handed to RecuperaArquivosConsolidacao together with
        // the current remessa and the argument 0.
        cons.recuperaArquivoPrefeitura(new File(getPath() +
                                                "remessa.xml"),
                                       this.remessa, 0);
    }
    
    public void geraRelatorios(BindingContext binding) {
        RelatorioControle relatorios = new RelatorioControle();
        // The remessa data control and the service module are taken from the binding, and
        // diretorioDestino is passed as the target directory.
        relatorios.geraRelatorios(DatacontrolHelper.getRemessaDataControl(binding),
                                  DatacontrolHelper.getServicoPADAppModule(binding),
                                  this.diretorioDestino);
    }
    
    /**
     * Atualiza os listeners utilizados na barra de progresso
     */
    private void fireChangedEvent() {
        // One event, with this controller as its source, is shared by all listeners; they read the
        // new text through getSituacao, and null entries are skipped.
        ChangeEvent evento = new ChangeEvent(this);
        
        Iterator<ChangeListener> it = _changeListeners.iterator();
        while (it.hasNext()) {
            ChangeListener list = it.next();
            if (list != null) {
                list.stateChanged(evento);
            }
        }
    }

    /**
     * Retorna o progresso de envio atual
     * 
     * @return Progresso de envio
     */
    public int getProgressoEnvio() {
        return _progresso;
    }

    /**
     * Retorna a situação atual do envio
     * 
     * @return Situação atual
     */
    public String getSituacao() {
        return _situacao;
    }
    
    /**
     * Listeners are called directly on the calling thread, so a slow listener delays the step that
     * changed the status.
     */
    private void setSituacao(String situacao) {
        _situacao = situacao;
        fireChangedEvent();        
    }
        
    /**
     * Retorna o diretório em que ficam os arquivos da remessa com o separador
     * ao fim
     * @return Caminho do diretório da remessa
     */
    private String getPath() {
        // The trailing separator lets callers append a bare file name such as remessa.crp.
        return diretorioDestino.getAbsolutePath() + File.separator;
    }
    
    /**
     * Método para converter lista de File em array
     * 
     * @param files Lista de arquivos a converter
     * 
     * @return O array de File
     */
    private File[] converteArrayFile(List<File> files) {
        // Copies the list into an array of the same size in iteration order, giving the same
        // result as toArray.
        int cont = 0;
        File[] file = new File[files.size()];

        for (Iterator<File> i = files.iterator(); i.hasNext(); ) {
            file[cont] = i.next();
            cont++;
        }

        return file;
    }

    /**
     * Remove arquivos de pdf que foram gerados anteriormente
     */    
    public void removeArquivosPdfRemessa() {
        log.info("removeArquivosPdfRemessa:");
        // Deletes each name listed in ConstantesArquivos.RELATORIOS_PDF from the remessa
        // directory.
        for (String pdf : ConstantesArquivos.RELATORIOS_PDF) {
            excluiArquivo(pdf);
        }
    }

    /**
     * Remove arquivos de remessa que foram gerados anteriormente
     */
    public void removeArquivosRemessa() {
        log.info("removeArquivosRemessa:");
        // Deletes a file only if it exists, so calling this on a clean directory just logs each
        // name as not found.
        excluiArquivo("consolida_remessa.dat");

        excluiArquivo("remessa.crp");

        // In debug mode the generated XML files stay in place, while the packaged and encrypted
        // files are still removed.
        if (!VersaoUtils.isDebugModeEnabled()) {
            excluiArquivo("consolidacao.xml");

            excluiArquivo("rve.xml");

            excluiArquivo("rdi.xml");

            excluiArquivo("modelo9.xml");

            excluiArquivo("modelo14.xml");

            excluiArquivo("mensagensVerificacao.xml");

            excluiArquivo("dc-balpat.xml");
            excluiArquivo("dc-balorc.xml");
            excluiArquivo("dc-dvp.xml");
            
            excluiArquivo("remessa.xml");
        }

        excluiArquivo("remessa.zip");
        // remove os arquivos criptografados gerados
        excluiArquivo("remessa.crp");
        excluiArquivo("dados.crp");
        excluiArquivo("dados.dat");
        excluiArquivo("relat.crp");
        excluiArquivo("relat.zip");        
    }
    
    /**
     * Remove arquivos de remessa que foram gerados anteriormente na plataforma
     * WEB
     */
    public void removeArquivosRemessaWEB() {
        
        // The web cleanup removes the consolidation and packaged files but leaves the generated
        // XMLs, the relat files and the PDFs in place.
        excluiArquivo("consolidacao.xml");
        excluiArquivo("consolida_remessa.dat");
        excluiArquivo("remessa.crp");
        excluiArquivo("remessa.zip");
        excluiArquivo("remessa.crp");
        excluiArquivo("dados.crp");
        excluiArquivo("dados.dat");
    }

    private void excluiArquivo(String file) {
        // A missing file is not an error; both outcomes are logged with the canonical path. Any
        // exception is printed and not rethrown, so a cleanup run goes on with the next name.
        File f = new File(getPath() + File.separator + file);

        try {
            if (f.exists()) {
                f.delete();
                log.info("excluiArquivo: " + f.getCanonicalFile() + " [deleted]");
            } else {
                log.info("excluiArquivo: " + f.getCanonicalFile() + " [notFound]");
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Gera o arquivo .crp dos relatórios pdfs
     */
    public void geraArquivoCrpPDFs() {
        // Collects whichever report PDFs exist, in a fixed order, zips them into relat.zip and
        // encrypts that into relat.crp with the same literal key as the other .crp files;
        // geraZipAssinado packs relat.crp when compactaTXT is true.
        File rve =
            new File(getPath() + File.separator + "rve.pdf");

        File rdi =
            new File(getPath() + File.separator + "rdi.pdf");

        File modelo9 =
            new File(getPath() + File.separator + "modelo9.pdf");

        File modelo14 =
            new File(getPath() + File.separator + "modelo14.pdf");

        File dcBalPat =
            new File(getPath() + File.separator + "dc-balpat.pdf");

        File dcBalOrc =
            new File(getPath() + File.separator + "dc-balorc.pdf");

        File dcDvp =
            new File(getPath() + File.separator + "dc-dvp.pdf");
        
        List<File> files = new ArrayList<File>();
        
        // Each PDF is optional here; a missing one is simply left out of relat.zip.
        if (rve.exists()) {
            files.add(rve);
        }
        
        if (rdi.exists()) {
            files.add(rdi);
        }
        
        if (modelo9.exists()) {
            files.add(modelo9);
        }
        
        if (modelo14.exists()) {
            files.add(modelo14);
        }
        
        if (dcBalPat.exists()) {
            files.add(dcBalPat);
        }

        if (dcBalOrc.exists()) {
            files.add(dcBalOrc);
        }

        if (dcDvp.exists()) {
            files.add(dcDvp);
        }
        

        // Security and missing-file errors are printed and not rethrown, so the caller goes on to
        // its next step.
        try {
            CompactacaoHelper zip = new CompactacaoHelper();
            File relatZip = new File(getPath() + "relat.zip");
            File relatCrp = new File(getPath() + "relat.crp");

            zip.compacta(converteArrayFile(files), relatZip);
            CriptografiaControle.criptografa(relatZip, 
                                             relatCrp, 
                                             "<CHAVE_CRIPTOGRAFIA>");
        } catch (SegurancaException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
     }
}
