/*
 * Links a file name to the version range from versaoInicial to versaoFinal; VersoesArquivos checks
 * a version against both ends inclusively when choosing the entry.
 */
package br.gov.rs.tce.pad.beans;

public class VersaoArquivo {
    private Integer versaoInicial;
    private Integer versaoFinal;
    private String nomeArquivo;
    
    public Integer getVersaoInicial() {
        return versaoInicial;
    }
    public void setVersaoInicial(Integer versao) {
        this.versaoInicial = versao;
    }
    public Integer getVersaoFinal() {
        return versaoFinal;
    }
    public void setVersaoFinal(Integer versao) {
        this.versaoFinal = versao;
    }
    public String getNomeArquivo() {
        return nomeArquivo;
    }
    public void setNomeArquivo(String nomeArquivo) {
        this.nomeArquivo = nomeArquivo;
    }
}
