/*
 * Holds the field values of one record from an import file, keyed by field name. Values keep the
 * order in which they were added. File metadata provides the file name for errors, and the file
 * format is used to check field names and look them up by index. adicionaValorCampo rejects null
 * values except for data type 5. The reads and the removal check the name against the format only
 * when assertions are enabled.
 */
package br.gov.rs.tce.pad.beans;

import br.gov.rs.tce.adf.excecao.ExceptionHelper;
import br.gov.rs.tce.pad.excecao.ImportacaoException;
import br.gov.rs.tce.pad.excecao.VerificacaoException;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Conteiner para acesso aos valores dos campos dos arquivos de
 * importacao.
 *
 */
public final class ValoresCampos {

    private MetadadosArquivoContabil _metadados;
    private Map<String, Object> _valoresCampos;
    private static Log log = LogFactory.getLog(ValoresCampos.class);
    private Formato _formatoArquivo;
    
    /**
     * qtdCampos only sets the map's initial capacity and does not limit how many fields can be
     * added. The format is read once here, so the metadata must already hold a file with its
     * format.
     */
    public ValoresCampos(MetadadosArquivoContabil metaDados, int qtdCampos){
        _metadados = metaDados;
        _formatoArquivo = metaDados.getArquivo().getFormato();
        _valoresCampos = new LinkedHashMap<String, Object>(qtdCampos);
    }
    
    /**
     * A null value with any tipoDado other than 5 is logged at debug level and throws
     * ImportacaoException "10016" with the file name and field name. A call such as (name, null,
     * 5) stores null. Adding an existing name replaces its value and keeps its first position.
     */
    public void adicionaValorCampo(String nomeCampo, Object valorCampo, int tipoDado) {
        //Verifica se valor do campo ? nulo; o tipo de dado 5 aceita nulo.
        if (valorCampo == null && tipoDado != 5){
            log.debug("Campo: " + nomeCampo +  " no arquivo: " + _metadados.getArquivo().getNome() + " foi definido como nulo !");

            throw new ImportacaoException("10016", new Object[] {_metadados.getArquivo().getNome(), nomeCampo});
        }
        
        _valoresCampos.put(nomeCampo, valorCampo);
        
    }
    
    /**
     * The assertion runs only with assertions enabled, and it fails when the name is not a field
     * of the file's layout.
     */
    public Object getValorCampo(String nomeCampo) {
        assert (verificaNomeCampo(nomeCampo)) : 
              ExceptionHelper.exceptionIncludingDetails(
                new VerificacaoException("10006", 
                                         new Object[] {nomeCampo, _metadados.getArquivo().getNome()}));
        
        // A name that was never added also returns null, the same as a type-5 field stored as
        // null.
        return _valoresCampos.get(nomeCampo);
    }
    
    public boolean verificaNomeCampo(String nomeCampo) {
        return _formatoArquivo.verificaNomeCampo(nomeCampo);
    }

    public Object removeValorCampo(String nomeCampo) {
        assert (verificaNomeCampo(nomeCampo)) : 
              ExceptionHelper.exceptionIncludingDetails(
                new VerificacaoException("10006", 
                                         new Object[] {nomeCampo, _metadados.getArquivo().getNome()}));

        return _valoresCampos.remove(nomeCampo);
    }

    /**
     * Values come out in the order each name was first added, which need not match the field order
     * of the format.
     */
    public Object[] getValoresCamposArray() {
        return _valoresCampos.values().toArray();
    }

    /**
     * Reads from the file format, not from this map, so index i need not match position i of
     * getValoresCamposArray.
     */
    public String getNomeCampo(int i) {
        return _formatoArquivo.getNomeCampo(i);
    }
}
