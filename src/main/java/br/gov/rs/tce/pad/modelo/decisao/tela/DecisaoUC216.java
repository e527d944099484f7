package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.modelo.servico.acessodados.ArquivosComplementaresViewRowImpl;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

/**
 * Goes to UC048 only when a PD file is requested and the sector counts as public accounting;
 * otherwise it goes to UC055.
 */
public class DecisaoUC216 extends DecisaoProximaTelaAbstrata {
    
    /**
     * 
     * @param codigoTelaAtual Código de identificação da tela atual  
     *                        Pode ser uma das seguintes opções:
     *                          PreUC216 - UC216
     * <p>
     * 
     * @param binding Fonte de dados contendo a Remessa 
     * 
     * @return Código de identificação da próxima tela em fluxo principal:
     *         Se arquivo PAD solicitado e setor de contabilidade pública: "UC048"
     *         demais casos: "UC055"
     *  
     * @throws DecisaoTelaException Caso tipo de setor seja inválido
     * 
     */
    
    public static final String TIPO_PAD="PD";
    public static final String SIM="S";
    public static final String NAO="N";
    
    @Override
    public String escolheProximaTela(String codigoTelaAtual,
                                     BindingContext binding) throws DecisaoTelaException
    {
        String retorno = "";
        Remessa remessa = getRemessa(binding);
        // Both conditions use short-circuit evaluation, so the sector is only read after a
        // requested PD file has been found.
        if (tipoArquivoSelecionado(binding, TIPO_PAD) && ehContabilidadePublica(remessa)){
            retorno = "UC048";
        } else  {
            retorno = "UC055";
        }
        return retorno;
    }

    /**
     * Scans the ArquivosComplementaresDaRemessa rows from first() onward and returns on the first
     * row whose type matches and whose requested flag is S. An empty view returns false.
     */
    boolean tipoArquivoSelecionado(BindingContext binding,  String tipoArquivo){
        ServicoPAD servico = DatacontrolHelper.getServicoPADAppModule(binding); 
        ViewObject vo = servico.findViewObject("ArquivosComplementaresDaRemessa");
        // Calling first() moves the view object's current row, so the cursor is left at whichever
        // row the scan ended on.
        ArquivosComplementaresViewRowImpl row = (ArquivosComplementaresViewRowImpl) vo.first();
        while (row != null){
            if (tipoArquivo.equals(row.getTipo()) && SIM.equals(row.getSolicitado())){
                return true;
            }
            // When there is no next row, row becomes null and the loop ends.
            row = vo.hasNext() ? (ArquivosComplementaresViewRowImpl) vo.next() : null;
        }
        return false;
    }
    
    /**
     * Sectors O, T and E are excluded; any other value, including ones not listed here, counts as
     * public accounting.
     */
    boolean ehContabilidadePublica(Remessa remessa) {
        if (remessa.getTipoSetor().equals("O") || remessa.getTipoSetor().equals("T") || remessa.getTipoSetor().equals("E")) {
            return false;
        }
        return true;
    }
}
