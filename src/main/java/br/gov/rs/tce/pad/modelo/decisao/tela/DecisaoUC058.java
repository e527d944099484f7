/*
 * Chooses the screen after this step from the remessa's sector type, information period, delivery
 * type and month. Sector and delivery type must both be non-null, and an odd month returns
 * PreUC081 at once with a warning. Each sector then applies the same test: period 2 or 4 with
 * delivery Q, period 3 with delivery S, or period 6 on its own selects a sector-specific screen,
 * and anything else falls to PreUC081.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.MesList;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DecisaoUC058 extends DecisaoProximaTelaAbstrata {

    /**
     * Shared class logger, used here only for the odd-month warning.
     */
    private static final Log log = LogFactory.getLog(DecisaoUC058.class);

    @Override
    public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
    
        String retorno = "";


        Remessa remessa = super.getRemessa(binding);

        int periodo = remessa.getPeriodoInformacoes();
        String tipoEntrega = remessa.getTipoEntrega();
        String tipoSetor = remessa.getTipoSetor();
        int mes = remessa.getMes();

        // These null checks run before any equals call below, so a missing value fails here with
        // IllegalStateException rather than later with a NullPointerException.
        if (tipoSetor == null)
            throw new IllegalStateException("TipoSetor n\u00ef\u00bf\u00bdo pode ser nulo");
        if (tipoEntrega == null)
            throw new IllegalStateException("TipoEntrega n\u00ef\u00bf\u00bdo pode ser nulo");

        // Example: month 7 logs the warning and returns PreUC081 without looking at sector or
        // period, while month 6 continues.
        if (!MesList.ehMesPar(mes)) {
            log.warn("m\u00ef\u00bf\u00bds impar [" + mes + "]: n\u00ef\u00bf\u00bdo devia chegar aqui...");
            retorno = "PreUC081";
            return retorno;
        }

        if (tipoSetor.equals("P"))
        {
            // In sector P, operation type 6 is tested first, so it overrides any matching period
            // and delivery combination.
            if (remessa.getTipoOperacao() == 6)
            {
                retorno = "PreUC081";
            }
            else if (((periodo == 4) || (periodo == 2)) && (tipoEntrega.equals("Q")))
            {
                retorno = "UC060";
            }
            else if ((periodo == 3) && (tipoEntrega.equals("S")))
            {
                retorno = "UC060";
            }
            else if (periodo == 6)
            {
                retorno = "UC060";
            } 
            else
            {
                retorno = "PreUC081";
            }
        }
        else if (tipoSetor.equals("C"))
        {
            // For sector C every matching combination gives UC060B. For example, period 3 with
            // delivery Q matches none and yields PreUC081.
            if (((periodo == 2) || (periodo == 4)) && (tipoEntrega.equals("Q")))
                retorno = "UC060B";
            else if ((periodo == 3) && (tipoEntrega.equals("S")))
                retorno = "UC060B";
            else if (periodo == 6)
                retorno = "UC060B";
            else
                retorno = "PreUC081";
        } 
        else
        {
            // Any sector other than P or C lands here. Period 6 is split off to UC061A, and the
            // other matches give UC061.
            if (((periodo == 2) || (periodo == 4)) && (tipoEntrega.equals("Q")))
                retorno = "UC061";
            else if ((periodo == 3) && (tipoEntrega.equals("S")))
                retorno = "UC061";
            else if (periodo == 6)
                retorno = "UC061A";
            else
                retorno = "PreUC081";
        }

        return retorno;

    }



}
