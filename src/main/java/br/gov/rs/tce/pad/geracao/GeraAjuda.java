/*
 * Generates HTML help index pages of message codes, one file per first character. getTodasRegras
 * loads the arquivos-complementares, regras and mensagens XML configurations through
 * ConfiguracaoControle. It collects every rule code referenced by files, fields, field rules,
 * empty-file checks and table keys, then marks each message code as active or inactive. geraAjuda
 * walks that sorted map and writes table rows of JavaHelp popup links, ten cells per row and gray
 * for inactive codes. main runs the two in that order against a fixed relative folder and stops if
 * the folder is missing.
 */
package br.gov.rs.tce.pad.geracao;

import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.Arquivos;
import br.gov.rs.tce.pad.beans.Campo;
import br.gov.rs.tce.pad.beans.Formato;
import br.gov.rs.tce.pad.beans.Mensagem;
import br.gov.rs.tce.pad.beans.Mensagens;
import br.gov.rs.tce.pad.beans.Referencia;
import br.gov.rs.tce.pad.beans.RegraConfig;
import br.gov.rs.tce.pad.beans.RegraEvento;
import br.gov.rs.tce.pad.beans.Regras;
import br.gov.rs.tce.pad.beans.RegrasAssociadas;
import br.gov.rs.tce.pad.beans.Tabela;
import br.gov.rs.tce.pad.excecao.VerificacaoException;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.verificacao.regras.BaseRegraCampo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GeraAjuda {
    
    static final Log log = LogFactory.getLog(GeraAjuda.class);

    /**
     * Windows-style CR LF ending used for every generated line.
     */
    static final String LF = "\r\n";
    
    /**
     * Header written at the start of each letter page: it defines an abrir function that opens a
     * URL in a popup window, links style.css and opens a centered table that fileAppend later
     * closes.
     */
    static final String filePrepend = 
        "<HTML>" + LF +
        "<HEAD>" + LF +
        "   <script language=\"JavaScript\">" + LF +
        "" + LF +
        "     function abrir(url)" + LF +
        "     {   window.open(url,\"\",\"menubar=no,location=no,resizable=yes,scrollbars=yes,status=no,width=850,height=200,left=100,top=200\");" + LF +
        "      }" + LF +
        "" + LF +
        "   </script>" + LF +
        "<link REL=\"stylesheet\" href=\"style.css\" type=\"text/css\">" + LF +
        "</HEAD>" + LF +
        "<BODY>" + LF +
        "<CENTER>" + LF +
        " <TABLE border=1 width=\"70%\">" + LF;
    
    
    /**
     * Closes the table, body and document opened by filePrepend.
     */
    static final String fileAppend = 
        "</TABLE>" + LF +
        "</CENTER>" + LF +
        "</BODY>" + LF +
        "</HTML>" + LF;
    
    public static void main(String[] args) throws IOException {
        
        GeraAjuda gera = new GeraAjuda();
        
        // The relative path is resolved against the working directory; the trailing slash matters
        // because writeLetter's name is built as path + letter + ".html".
        String path = "../PAD-Modelo/ajuda/html/avisos/";
        
        File fpath = new File(path);
        // Nothing is created when the folder is absent; the run only logs and returns.
        if (!fpath.exists()) {
            log.error("Caminho " + path + " não eixte");
            return;
        }
        log.info("path: " + path);
        
        Map<String, Boolean> regras = gera.getTodasRegras();
        gera.geraAjuda(regras, path);
    }
    
    /**
     * Returns a TreeMap from each message code in mensagens to whether any configuration
     * references it, directly or through a rule's message code. Codes matched by ignorarRegra are
     * left out.
     */
    public Map<String, Boolean> getTodasRegras() throws IOException {
        
        
        // HashSet, so a code referenced by several files or fields is kept once.
        Set<String> regrasAtivas = new HashSet<String>();
        
        
        Arquivos arquivos = (Arquivos) ConfiguracaoControle.carregaDadosArquivoXML("arquivos-complementares");
        for (Arquivo arq : arquivos.getTodosArquivos()) {
            
            RegrasAssociadas re = arq.getRegrasAssociadas();
            // Files without associated rules, or with a null rule array, add nothing here.
            if (re != null) {
                RegraEvento[] reArr = re.getRegraEvento();
                if (reArr != null) {
                    for (RegraEvento regra : reArr) {
                        String nomeRegra = regra.getNomeRegra();
                        log.debug("arq [" + arq.getIdentificadorNome() + "]: regraEvento: " + nomeRegra);

                        
                        
                        // A rule name may list several codes, e.g. "R1, R2" adds R1 and R2 after
                        // trimming.
                        String[] codRegra = nomeRegra.split(",");
                        for (String c : codRegra) {
                            regrasAtivas.add(c.trim());
                        }
                    }
                }
            }
            
            // The empty-file code and the table keys below are read only inside this block, so a
            // file without a format contributes none of them.
            Formato f = arq.getFormato();
            if (f != null) {
                Campo[] campos = f.getCampo();
                for (Campo c : campos) {

                    String codigos = c.getCodigoMensagem();
                    if (codigos != null) {
                        String[] codRegra = codigos.split(",");
                        for (String cod : codRegra) {
                            regrasAtivas.add(cod.trim());
                        }
                        log.debug("CAMPO>> " + codigos);
                    }
                    
                    // Null entries in the field's rule list are skipped, and a rule without a code
                    // is only logged as a warning.
                    List<BaseRegraCampo> brcList = c.getBaseRegrasCampo();
                    for (int i = 0; i < brcList.size(); i++) {
                        BaseRegraCampo brc = brcList.get(i);
                        if (brc != null) {
                            String codigosBrc = brc.getCodigoMensagem();
                            if (codigosBrc == null) {
                                log.warn("BaseRegraCampo sem código... " +
                                         "arq = " + arq.getIdentificadorNome() +
                                         " ; campo = " + c.getNome() +
                                         " ; códigos campo = " + codigos
                                        );
                            } else {
                                String[] codRegra = codigosBrc.split(",");
                                for (String c2 : codRegra) {
                                    regrasAtivas.add(c2.trim());
                                }
                                log.debug("BRC>> " + codigosBrc + " [" + brc.getClass().getSimpleName() + "]");
                                
                            }
                        }
                    }
                }

                // Empty-file, primary key and foreign key codes are added whole, not split on
                // commas like the codes above.
                String arqVazioCodigo = arq.getArquivoVazioCodigoMensagem();
                if (arqVazioCodigo != null) {
                    regrasAtivas.add(arqVazioCodigo);
                    log.debug("ArqVazio>> " + arqVazioCodigo);
                }

                Tabela tab = arq.getTabela();
                if (tab != null) {
                    String codigo = tab.getCodigoMensagemPK();
                    if (codigo != null) {
                        regrasAtivas.add(codigo);
                        log.debug("PK>> " + codigo);
                    }
                    Referencia[] refs = tab.getReferencia();
                    for (Referencia r : refs) {
                        String rcod = r.getCodigoMensagem();
                        if (rcod != null) {
                            regrasAtivas.add(rcod);
                            log.debug("FK>> " + rcod);
                        }
                    }
                }
            }
        }

        
        
        // Second pass: each collected code is looked up as a rule name so the message code it
        // raises also counts as active.
        Regras regras = (Regras) ConfiguracaoControle.carregaDadosArquivoXML("regras");
        Set<String> novasRegras = new HashSet<String>();
        // LinkedHashSet keeps lookup order, so the later "sem mensagem" log lists codes in the
        // order they were found.
        Set<String> codigosMensagems = new LinkedHashSet<String>();
        for (String codigo : regrasAtivas) {
            // A VerificacaoException from the lookup is swallowed; the code stays active but
            // contributes no message code.
            try {
                RegraConfig rc = regras.getRegraPorNome(codigo);
                if (rc != null) {
                    String codigoMsg = rc.getCodigoMensagem();
                    codigosMensagems.add(codigoMsg);

                    {
                        // Codes found here go into novasRegras instead of regrasAtivas, because
                        // adding to the set being iterated would throw
                        // ConcurrentModificationException. E.g. rule R1 with message code M1 makes
                        // M1 active.
                        if (!regrasAtivas.contains(codigoMsg)) {
                            boolean jaExiste = novasRegras.contains(codigoMsg);
                            log.debug("NovaRegra>> " + codigoMsg + " [existe=" + jaExiste + "]");
                            if (!jaExiste) {
                                novasRegras.add(codigoMsg);
                            }
                        }
                    }
                } else {
                    log.warn("RegraConfig null! codigo = " + codigo);
                }
            } catch (VerificacaoException ex) {
            }
        }
        
        // Safe to merge here because the iteration over regrasAtivas has finished.
        if (novasRegras.size() > 0) {
            regrasAtivas.addAll(novasRegras);
        }
        
        Mensagens mensagens = (Mensagens) ConfiguracaoControle.carregaDadosArquivoXML("mensagens");

        // Sorted keys keep codes with the same first character adjacent, which geraAjuda relies on
        // to build one page per letter.
        Map<String, Boolean> todasRegras = new TreeMap<String, Boolean>();

        for (Mensagem m : mensagens.getMensagem()) {
            String codigo = m.getCodigo();

            // Each code that has a message is removed before the ignore check, so codigosMensagems
            // ends up holding only rule message codes that have no entry in mensagens.
            codigosMensagems.remove(codigo);
            
            if (ignorarRegra(codigo)) {
                log.debug("regra [" + codigo + "] ignorada");
                continue;
            }

            // Active means referenced directly in the files or through a rule's message code.
            boolean ativa = regrasAtivas.contains(codigo);
            todasRegras.put(codigo, ativa);
            
            log.debug("regra [" + codigo + "]: ativa: " + ativa);
        }

        for (String s : codigosMensagems) {
            log.debug("> regra [" + s + "] sem mensagem?");
        }
        
        return todasRegras;
    }
    
    /**
     * Excludes codes ending in "enc" or starting with one of the listed prefixes. Matching is
     * case-sensitive: "CAB_01" is ignored, "cab_01" is kept.
     */
    boolean ignorarRegra(final String codigo) {
        
        if (codigo.endsWith("enc")) {
            return true;
        }
        
        if (codigo.startsWith("CAB_")) {
            return true;
        }
        
        if (codigo.startsWith("ErroArq_")) {
            return true;
        }
        
        if (codigo.startsWith("FIM_")) {
            return true;
        }
        
        if (codigo.startsWith("MODELO")) {
            return true;
        }
        
        if (codigo.startsWith("MSG_")) {
            return true;
        }
        
        if (codigo.startsWith("ROT_")) {
            return true;
        }
        
        if (codigo.startsWith("SPR_")) {
            return true;
        }
        
        if (codigo.startsWith("UC048")) {
            return true;
        }
        
        return false;
    }
    
    /**
     * Buffers one page per first character and writes it when the character changes and again
     * after the loop. E.g. keys A1, A2, B1 produce A.html holding A1 and A2, and B.html holding
     * B1. Keys must be non-empty and grouped by first character; a letter that reappears later
     * would rewrite its file with only the later codes.
     */
    public void geraAjuda(final Map<String, Boolean> todasRegras, 
                          final String path) throws IOException {
        
        // Starts as the NUL character, so the first entry opens a new page.
        char lastLetter = 0;
        
        // Number of cells already in the current row.
        int colCount = 0;
        
        StringBuilder sb = new StringBuilder();
        
        for (Map.Entry<String, Boolean> e : todasRegras.entrySet()) {
            
            String codigo = e.getKey();
            if (codigo.charAt(0) != lastLetter) {
                
                // The buffer is empty only before the first letter, so no page is written on the
                // first switch.
                if (!sb.toString().equals("")) {
                    sb.append("      </TR>" + LF);
                    sb.append(fileAppend);

                    // Named after the previous letter, e.g. path + 'A' + ".html", before
                    // lastLetter moves on.
                    writeLetter(path + lastLetter + ".html", sb);
                }
                
                sb = new StringBuilder();
                sb.append(filePrepend);

                lastLetter = codigo.charAt(0);
                colCount = 0;
            }
            
            // Closes a full row before the eleventh cell; 23 codes for one letter give rows of 10,
            // 10 and 3.
            if (colCount == 10) {
                sb.append("      </TR>" + LF);
                colCount = 0;
            }
            
            if (colCount == 0) {
                sb.append("      <TR>" + LF);
            }
            
            // A null value counts as active; only an explicit false renders the code in gray.
            boolean ativo = (e.getValue() == null) || e.getValue();
            String textColor = "blue";
            textColor = ativo ? "blue" : "gray";

            // JavaHelp secondary-viewer popup that shows codigo.html in a 400x250 window, labeled
            // with the code.
            String td =
                "          <TD>" + LF + 
                "              <OBJECT CLASSID=\"java:com.sun.java.help.impl.JHSecondaryViewer\">" + LF + 
                "                  <param name=\"content\" value=\"" + codigo + ".html\">" +  LF +
                "                  <param name=\"viewerActivator\" value=\"javax.help.LinkLabel\">" +  LF +
                "                  <param name=\"viewerStyle\" value=\"javax.help.Popup\">" +  LF +
                "                  <param name=\"viewerSize\" value=\"400,250\">" +  LF +
                "                  <param name=\"text\" value=\"" + codigo +  "\">" +  LF +
                "                  <param name=\"textColor\" value=\"" + textColor +  "\">" +  LF +
                "                  <param name=\"viewerName\" value=\"glossary\">" +  LF +
                "              </OBJECT>" +  LF +
                "          </TD>" +  LF;
            sb.append(td);

            colCount++;
        }

        // Flushes the last page. An empty map leaves the buffer empty, so no file is written.
        if (!sb.toString().equals("")) {
            sb.append("      </TR>" + LF);
            sb.append(fileAppend);

            writeLetter(path + lastLetter + ".html", sb);
        }
    }
    
    void writeLetter(final String path, final StringBuilder sb)
    throws IOException {
        
        File f = new File(path);
        if (f.exists()) {
        }
        
        log.info("criando arquivo: " + path);
        // FileWriter replaces any existing file of that name and writes with the platform default
        // encoding.
        FileWriter fw = new FileWriter(path);
        fw.write(sb.toString());
        fw.close();
    }
    
}
