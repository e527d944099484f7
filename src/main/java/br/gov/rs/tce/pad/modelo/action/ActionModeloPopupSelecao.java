/*
 * Builds the data behind an account selection pop-up. preparaModelo wraps the screen's own query
 * in an outer query that joins each returned account to its contas_remessa record for the given
 * account type, setting estado and estadoinicial to 1 when that record is active and fits the
 * row's unit. The outer SQL comes from one of three builders, chosen by database type and by
 * whether the inner query has a cdrecurso column. The view object is recreated on each call, bound
 * with the inner query's parameters followed by the account type, executed, and positioned on a
 * preselected row; findAllContaAutomatica later reads that same view object.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.ConsultaSQL;
import br.gov.rs.tce.pad.beans.QuadroContas;
import br.gov.rs.tce.pad.beans.TelaPopup;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.util.DatabaseHelper;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.util.ResolveStringConstantes;

import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewObjectImpl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ActionModeloPopupSelecao implements ActionModeloPopup {
    private static Log log = LogFactory.getLog(ActionModeloPopupSelecao.class);
    public static final String POPUP_SELECAO_VO = "PopupSelecaoView";
    public static final String POPUP_SELECAO_VO_DEF = "br.gov.rs.tce.pad.modelo.servico.acessodados.PopupSelecaoView";
    
    @Override
    public void preparaModelo(Integer tipoConta, IdentificadorConta identConta,
                              TelaPopup telaPopup,
                              ConsultaSQL consultaOrigem, BindingContext binding) throws PADActionException {
        ContasModule mod = DatacontrolHelper.getContasModuleAppModule(binding);
        Remessa remessa = DatacontrolHelper.getRemessaDataControl(binding);
        TipoBancoDados tipoBD = DatabaseHelper.recuperaTipoBancoDados(mod);
        // The title is passed through ResolveStringConstantes with the current remessa, and the
        // result replaces the TelaPopup's title.
        String titulo = ResolveStringConstantes.formataStringComConstantes(telaPopup.getTitulo(),
                                                                     remessa);
        telaPopup.setTitulo(titulo);

        //Monta a consulta da pop-up conforme o tipo de banco de dados
        String consultaFinalDadosPopup = null;
        //Se for Oracle não estará contida a coluna cdRecurso e será montada uma consulta
        if (tipoBD.equals(TipoBancoDados.ORACLE_DB)) {
             consultaFinalDadosPopup = montaConsultaSQLOracle(consultaOrigem.getSql(), identConta);
        //Se for Derby deverá ser validado se constará a coluna cdRecurso
        }else if(tipoBD.equals(TipoBancoDados.DERBY_DB)){
            // For Derby the inner query is scanned for a whole-word cdrecurso; when it is present,
            // the resource code also takes part in the join, the selection test and the ordering.
            if(contemCdrecurso(consultaOrigem.getSql()) ){
                consultaFinalDadosPopup = montaConsultaSQLDerbyComCdRecurso(consultaOrigem.getSql(), identConta);
            }else{
                consultaFinalDadosPopup = montaConsultaSQLDerby(consultaOrigem.getSql(), identConta);
            }
        }else{
            // Only Oracle and Derby are handled; any other database type stops here, before the
            // view object is touched.
            throw new IllegalArgumentException("Não foi possivel montar uma consulta de dados.");
        }
       
        ViewObject popSelecaoVO = mod.findViewObject(POPUP_SELECAO_VO);
        // An existing instance is removed and a new one created, so the query set below replaces
        // the query from an earlier pop-up; attributes come from the definition while the SQL
        // comes from the builder.
        if (popSelecaoVO != null) {
            popSelecaoVO.remove();
        }
        popSelecaoVO = mod.createViewObject(POPUP_SELECAO_VO, POPUP_SELECAO_VO_DEF);
        ((ViewObjectImpl) popSelecaoVO).setQuery(consultaFinalDadosPopup);
        
        log.debug("consultaFinalDadosPopup ==\n"+ consultaFinalDadosPopup);
        // The ConsultaSQL's own values are used when it has any; an empty array makes it derive
        // them from the remessa and the database type instead.
        Object[] paramOrigem = consultaOrigem.getValoresParametros();
        if (paramOrigem.length == 0) {
            //Recupera os parametros a serem repassados para a query
            paramOrigem =  consultaOrigem.getValoresParametros(remessa, tipoBD);
        }
        // Outer-query placeholders come after the inner query's, so the account type binds right
        // after the last inner value. Example: two inner values bind at 0 and 1 and tipoConta at
        // 2; when the values are null, tipoConta binds at 0.
        int indiceParamTipoConta = 0;
        if (paramOrigem != null) {
            indiceParamTipoConta = paramOrigem.length;
            for (int i = 0; i < paramOrigem.length; i++) {
                popSelecaoVO.setWhereClauseParam(i, paramOrigem[i]);
                log.info("PARAMETROS POPUP [1][" + i + "] == " + paramOrigem[i]);
            }
        }
        
        //Altera tipo de conta
        popSelecaoVO.setWhereClauseParam(indiceParamTipoConta, tipoConta);
        log.info("PARAMETROS POPUP [1a][" + indiceParamTipoConta + "] == " + tipoConta);
        
        //Realiza verificação do IDENT CONTA
        if (identConta != IdentificadorConta.IDENTIFICADOR_CONTA_RELACIONAMENTO) {
            indiceParamTipoConta++;
            //Altera tipo de conta
            popSelecaoVO.setWhereClauseParam(indiceParamTipoConta, tipoConta);
            log.info("PARAMETROS POPUP [2][" + indiceParamTipoConta + "] == " + tipoConta);
        }
        
        log.debug("query POPUP [identConta=" + identConta + "] ==>" + popSelecaoVO.getQuery());
        log.debug("Data Antes exec "+new Date());
        popSelecaoVO.executeQuery();
        popSelecaoVO.getRowCount();
        
        log.debug("Data depois exec "+new Date());
        
        //Caso a popup não for de seleção múltipla, deve-se garantir que o currentRow esteja
        // em uma conta marcada como EstadoInicial=true senão o binding não funciona colocando
        // o currentRow para outra conta
        if (! telaPopup.isSelecaoMultipla()) { 
           // next() moves the current row along with it, so stopping at the first row whose
           // EstadoInicial is true leaves that row current; if none is found, the first row is
           // made current.
           boolean achou = false;
           while (popSelecaoVO.hasNext()) {
               Row linha = popSelecaoVO.next();
               if ((Boolean)linha.getAttribute("EstadoInicial")) {
                   achou = true;
                   break;
               }
           }
           if (! achou) {
               // coloca currentRow no primeiro registro
               popSelecaoVO.first();
           }
        }
        
    }
    
    public void limpaModelo(QuadroContas quadroContas, BindingContext binding) throws PADActionException {
       
    }
    
    /**
     * Retorna as linhas da pop-up cujo EstadoInicial é verdadeiro.
     */
    public Object[] findAllContaAutomatica(TelaPopup telaPopup, BindingContext binding) {
        ContasModule mod = DatacontrolHelper.getContasModuleAppModule(binding);
        ViewObject popSelecaoVO = mod.findViewObject(POPUP_SELECAO_VO);
        // Rows are collected as Row objects, walking forward with hasNext and next from the row
        // set's current position.
        ArrayList cdContaAutomaticas = new ArrayList();
        Row linha = null;
        while (popSelecaoVO.hasNext()) {
            linha = popSelecaoVO.next();
            if ((Boolean)linha.getAttribute("EstadoInicial")) {
                cdContaAutomaticas.add(linha);
            }
        }
        return cdContaAutomaticas.toArray();
    }
    
    protected String montaConsultaSQLOracle(String consultaOrigem,
                                            IdentificadorConta idConta) {
        // estado and estadoinicial use the same test: a contas_remessa record exists, its status
        // is 'S', and its unit is '0' (matching any unit) or equals the row's unit. cdrecurso is
        // fixed at 0 so the column list matches the Derby builders.
        StringBuffer consultaSQL = new StringBuffer("Select case when (b.cd_conta is not null) and (b.status='S') and (b.cd_unidade = '0' or b.cd_unidade = a.unidade) then 1 else 0 end estado")
        .append(", case when (b.cd_conta is not null) and (b.status='S') and (b.cd_unidade = '0' or b.cd_unidade = a.unidade) then 1 else 0 end estadoinicial")
        .append(", 0 cdrecurso")
        .append(", a.conta")
        .append(", a.dsconta")
        .append(", a.unidade")
        .append(", a.mes")
        .append(", a.valor")
        .append(", b.automatica")
        .append(" from (")
        .append(consultaOrigem)
        .append(") a,");
        // Outside the relationship identifier only records with automatica 'N' or null can mark a
        // row, and the not-in filter below drops accounts that have an automatic record of the
        // same type; that gives two placeholders, while the relationship variant has one.
        if (idConta != IdentificadorConta.IDENTIFICADOR_CONTA_RELACIONAMENTO) {
            consultaSQL.append("(SELECT * FROM contas_remessa WHERE cd_tipo = ? and (automatica='N' or automatica is null)) b"); // cd_tipo=? e automatica is null ou 'N'
        } else {
            consultaSQL.append("(SELECT * FROM contas_remessa WHERE cd_tipo = ?) b");
        }
        // (+) is Oracle's outer-join marker, so inner rows without a matching record still appear,
        // with estado 0.
        consultaSQL.append(" where a.conta = b.cd_conta(+)");
        if (idConta != IdentificadorConta.IDENTIFICADOR_CONTA_RELACIONAMENTO) {
            consultaSQL.append(" and a.conta not in (Select cd_conta from contas_remessa where cd_conta = a.conta and cd_tipo = ? and automatica = 'S')");
        }
        consultaSQL.append(" order by a.conta");

        return consultaSQL.toString();
    }
    
    protected String montaConsultaSQLDerby(String consultaOrigem,
                                           IdentificadorConta idConta) {
        // Derby form of the same query: units are compared as integers through Integer(), so '01'
        // and '1' match, and the join uses standard left outer join syntax.
        StringBuffer consultaSQL = new StringBuffer("Select case when (b.cd_conta is not null) and (b.status='S') and (Integer(b.cd_unidade) = 0 or Integer(b.cd_unidade) = Integer(a.unidade)) then 1 else 0 end estado")
                                                    .append(", case when (b.cd_conta is not null) and (b.status='S') and (Integer(b.cd_unidade) = 0 or Integer(b.cd_unidade) = Integer(a.unidade)) then 1 else 0 end estadoinicial")
                                                    .append(", 0 cdrecurso")
                                                    .append(", a.conta")
                                                    .append(", a.dsconta")
                                                    .append(", a.unidade")
                                                    .append(", a.mes")
                                                    .append(", a.valor")
                                                    .append(", b.automatica")
                                                    .append(" from (")
                                                    .append(consultaOrigem)
                                                    .append(" ) a ");
        if (idConta != IdentificadorConta.IDENTIFICADOR_CONTA_RELACIONAMENTO) {
            // Here only records with automatica 'N' join, and the where clause removes accounts
            // that have an automatic record; this branch binds two placeholders and the else
            // branch binds one.
            consultaSQL.append(" left outer join (Select * from contas_remessa where cd_tipo = ? and automatica = 'N') b")
                                                    .append(" on (b.cd_conta = a.conta)")
                                                    .append(" where a.conta not in (Select cd_conta from contas_remessa where cd_conta = a.conta and cd_tipo = ? and automatica = 'S')");        
        }
        else {
            consultaSQL.append(" left outer join (Select * from contas_remessa where cd_tipo = ?) b")
                                                    .append(" on (b.cd_conta = a.conta)");        
        }
        consultaSQL.append(" order by a.conta");
        log.debug("montaConsultaSQLDerby:: "+consultaSQL);
        return consultaSQL.toString();
    }
    
    protected String montaConsultaSQLDerbyComCdRecurso(String consultaOrigem,
                                                       IdentificadorConta idConta) {
        // Like montaConsultaSQLDerby, but a record must also match the row's cdrecurso to join or
        // mark it, the inner cdrecurso column is passed through, and rows sort by resource before
        // account.
        StringBuffer consultaSQL = new StringBuffer("Select case when (b.cd_conta is not null) and (b.status='S') and (Integer(b.cd_unidade) = 0 or Integer(b.cd_unidade) = Integer(a.unidade)) and (b.cd_recurso=a.cdrecurso) then 1 else 0 end estado\n")
                                                    .append(", case when (b.cd_conta is not null) and (b.status='S') and (Integer(b.cd_unidade) = 0 or Integer(b.cd_unidade) = Integer(a.unidade)) and (b.cd_recurso=a.cdrecurso) then 1 else 0 end estadoinicial\n")
                                                    .append(", a.cdrecurso")
                                                    .append(", a.conta")
                                                    .append(", a.dsconta")
                                                    .append(", a.unidade")
                                                    .append(", a.mes")
                                                    .append(", a.valor")
                                                    .append(", b.automatica\n")
                                                    .append(" from (\n")
                                                    .append(consultaOrigem)
                                                    .append("\n ) a\n");
        if (idConta != IdentificadorConta.IDENTIFICADOR_CONTA_RELACIONAMENTO) {
            consultaSQL.append(" left outer join (Select * from contas_remessa where cd_tipo = ? and automatica = 'N') b")
                       .append(" on (b.cd_conta = a.conta and b.cd_recurso = a.cdrecurso)\n")
                       .append(" where a.conta not in (Select cd_conta from contas_remessa where cd_conta = a.conta and cd_tipo = ? and automatica = 'S')\n");
        } else {
            consultaSQL.append(" left outer join (Select * from contas_remessa where cd_tipo = ?) b")
                       .append(" on (b.cd_conta = a.conta and b.cd_recurso = a.cdrecurso)\n");
        
        }
        consultaSQL.append(" order by a.cdrecurso, a.conta");
        log.debug("montaConsultaSQLDerbyComCdRecurso:: "+consultaSQL);
        return consultaSQL.toString();
    }
    
    /**
     * Compiled once; the \b word boundaries match cdrecurso alone or as a.cdrecurso but not
     * cdrecursos, and the match is case-sensitive, so CDRECURSO is not found.
     */
    final static Pattern cdrecurso = Pattern.compile("\\bcdrecurso\\b");
    public boolean contemCdrecurso(String consultaOrigem){
        boolean ret = cdrecurso.matcher(consultaOrigem).find();
       log.debug("contemCdrecurso: "+ret);
      return ret;
    }
}
