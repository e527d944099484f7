package br.gov.rs.tce.pad.modelo.servico;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.acessodados.ContasRemessaContrapartidaViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.ContasRemessaViewImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.RpRecursosViewImpl;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.modelo.servico.negocio.ContasRemessaImpl;
import br.gov.rs.tce.pad.modelo.servico.negocio.RpRecursosImpl;
import br.gov.rs.tce.pad.util.DatabaseHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.NameValuePairs;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ApplicationModuleImpl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContasModuleImpl extends ApplicationModuleImpl implements ContasModule {
	
	private static final Log log = LogFactory.getLog(ContasModuleImpl.class);
	
	public void subtraiValoresRecursos(final Remessa rem, final Integer cdTipo, Row rowSQLValoresRecursos) {
	    ViewObject voInsereContas = null;
	    ViewObject voInsere = createViewObject("ContasAuxRecurso",
	                                           "br.gov.rs.tce.pad.modelo.servico.acessodados.RpRecursosView");
	    try {
	      BigDecimal zero = new BigDecimal(0);
	      Integer oneInt = 1;
	      //Obtém valores do recurso
	      BigDecimal contabilAnt = null;
	      BigDecimal ajusteAnt = null;
	      BigDecimal contabilAtu = null;
	      BigDecimal ajusteAtu = null;
	      BigDecimal disp = null;
	      
	      BigDecimal ajusteDisp = null;
	      BigDecimal indice = null;
	      Integer cdRecurso = null;
	      String dsRecurso = null;
	      
	      if (rowSQLValoresRecursos != null) {
	        // Any attribute that cannot be read falls back to zero. A null row leaves every value
	        // null, and the block below turns them into zero.
	        contabilAnt = (BigDecimal)getAttributeDefaultOnError(rowSQLValoresRecursos, "CONTABIL_ANT", zero);
	        ajusteAnt = (BigDecimal)getAttributeDefaultOnError(rowSQLValoresRecursos, "CONTABIL_AJUSTE_ANT", zero);
	        contabilAtu = (BigDecimal)getAttributeDefaultOnError(rowSQLValoresRecursos, "CONTABIL_ATU", zero);
	        ajusteAtu = (BigDecimal)getAttributeDefaultOnError(rowSQLValoresRecursos,"CONTABIL_AJUSTE_ATU", zero);
	        disp = (BigDecimal)getAttributeDefaultOnError(rowSQLValoresRecursos, "DISPONIBILIDADE", zero);
	        ajusteDisp = (BigDecimal)getAttributeDefaultOnError(rowSQLValoresRecursos, "DISPONIBILIDADE_AJUSTE", zero);
	        indice = (BigDecimal)getAttributeDefaultOnError(rowSQLValoresRecursos, "INDICE", zero);
	        // CD_RECURSO can arrive as Integer or as BigDecimal depending on the query, so both
	        // types are handled below. If the attribute is unreadable, resource 1 is used.
	        Object cdRecursoObj = getAttributeDefaultOnError(rowSQLValoresRecursos, "CD_RECURSO", oneInt);
	        
	        if(cdRecursoObj instanceof Integer){
	        	cdRecurso = (Integer)cdRecursoObj;
	        }else {
	        	cdRecurso = ((BigDecimal)cdRecursoObj).intValue();
	        }
	        
	        // If DS_RECURSO cannot be read, the text "RECURSO LIVRE" is used instead.
	        dsRecurso = (String)getAttributeDefaultOnError(rowSQLValoresRecursos, "DS_RECURSO", "RECURSO LIVRE");
	      }
	      
	      if (contabilAnt == null) contabilAnt = zero;
	      if (ajusteAnt == null) ajusteAnt = zero;
	      if (contabilAtu == null) contabilAtu = zero;
	      if (ajusteAtu == null) ajusteAtu = zero;
	      if (disp == null) disp = zero;
	      if (ajusteDisp == null) ajusteDisp = zero;
	      if (indice == null) indice = zero;
	      
	      new RpRecursosImpl();
	      // The key matches the rp_recursos row for this tipo, resource, entidade and remessa. If
	      // no such row exists, nothing is subtracted and nothing is committed.
	      Key cp = RpRecursosImpl.createPrimaryKey(cdTipo, cdRecurso, rem.getCdEntidade(), rem.getCdRemessa());
	      Row rInsere;
	      voInsere.setWhereClauseParam(0, cdTipo);
	      voInsere.executeQuery();
	      rInsere = voInsere.getRow(cp);
	      
	      if (rInsere != null) {
	          // The pattern has no grouping separator, and Locale.US forces "." as the decimal
	          // mark. Because of this, new BigDecimal(vlr) can always parse the formatted string
	          // whatever the JVM default locale is.
	          DecimalFormat nf = new DecimalFormat( "###############.##", new DecimalFormatSymbols(Locale.US) );
	          // The maximum of 4 decimal places overrides the two "#" in the pattern. Minimum 2
	          // pads the result, so a whole value such as 5 becomes "5.00".
	          nf.setMaximumFractionDigits(4); 
	          nf.setMinimumFractionDigits(2);
	          // Each field is computed in double, rounded by nf to at most four decimals, and
	          // re-parsed as BigDecimal. The formatted text is what gets stored, so the binary
	          // noise of the double subtraction never reaches the row. Example: 10.10 - 0.20 in
	          // double gives 9.899999999999999, which formats as "9.90".
	          BigDecimal valor = new BigDecimal((((BigDecimal)rInsere.getAttribute("DispFinanceira")).doubleValue()) - (disp.doubleValue()));
	          String vlr = nf.format(valor.doubleValue());
	          valor = new BigDecimal(vlr);
	          rInsere.setAttribute("DispFinanceira", valor);
	          
	          valor = new BigDecimal((((BigDecimal)rInsere.getAttribute("DispFinanceiraAjuste")).doubleValue()) - (ajusteDisp.doubleValue()));
	          vlr = nf.format(valor.doubleValue());
	          valor = new BigDecimal(vlr);
	          rInsere.setAttribute("DispFinanceiraAjuste", valor);
	          
	          // VlrProcAnterior loses both the accounting value and its adjustment. DispFinanceira
	          // and DispFinanceiraAjuste above are reduced separately instead.
	          valor = new BigDecimal((((BigDecimal)rInsere.getAttribute("VlrProcAnterior")).doubleValue()) - contabilAnt.doubleValue() - ajusteAnt.doubleValue());
	          vlr = nf.format(valor.doubleValue());
	          valor = new BigDecimal(vlr);
	          rInsere.setAttribute("VlrProcAnterior", valor);
	          
	          valor = new BigDecimal((((BigDecimal)rInsere.getAttribute("VlrProcAtual")).doubleValue()) - contabilAtu.doubleValue() - ajusteAtu.doubleValue());
	          vlr = nf.format(valor.doubleValue());
	          valor = new BigDecimal(vlr);
	          rInsere.setAttribute("VlrProcAtual", valor);
	          
	          // This commits the whole transaction of the application module, not only this row.
	          getTransaction().commit();
	      }
	      
	    } catch (JboException e) {
	      e.printStackTrace();
	    } catch (Exception e) {
	      e.printStackTrace();
	    } finally {
	      // The view object is created under the fixed name "ContasAuxRecurso". It must be removed
	      // before the next call, or creating it again under that name would clash.
	      if (voInsere != null) voInsere.remove();	   
	      if (voInsereContas != null) voInsereContas.remove();
	    }
	  }

	@Override
	public void somaValoresRecursos(Remessa rem, Integer cdTipo, ViewObject voSQLValoresRecursos) {
		while(voSQLValoresRecursos.hasNext()){
			somaValoresRecursos(rem, cdTipo, voSQLValoresRecursos.next());
		}
	}
	
	/**
	 * This is the mirror of subtraiValoresRecursos. Values are added into an existing row, or a
	 * new row is inserted when none exists.
	 */
	private void somaValoresRecursos(final Remessa rem, final Integer cdTipo, Row rowSQLValoresRecursos) {
	    ViewObject voInsereContas = null;
	    ViewObject voInsere = createViewObject("ContasAuxRecurso",
	                                           "br.gov.rs.tce.pad.modelo.servico.acessodados.RpRecursosView");
	    try {
	      BigDecimal zero = new BigDecimal(0);
	      Integer oneInt = 1;
	      //Obtém valores do recurso
	      BigDecimal contabilAnt = null;
	      BigDecimal ajusteAnt = null;
	      BigDecimal contabilAtu = null;
	      BigDecimal ajusteAtu = null;
	      BigDecimal disp = null;
	      
	      BigDecimal ajusteDisp = null;
	      BigDecimal indice = null;
	      Integer cdRecurso = null;
	      String dsRecurso = null;
	      
	      if (rowSQLValoresRecursos != null) {
	        contabilAnt = (BigDecimal)getAttributeDefaultOnError(rowSQLValoresRecursos, "CONTABIL_ANT", zero);
	        ajusteAnt = (BigDecimal)getAttributeDefaultOnError(rowSQLValoresRecursos, "CONTABIL_AJUSTE_ANT", zero);
	        contabilAtu = (BigDecimal)getAttributeDefaultOnError(rowSQLValoresRecursos, "CONTABIL_ATU", zero);
	        ajusteAtu = (BigDecimal)getAttributeDefaultOnError(rowSQLValoresRecursos,"CONTABIL_AJUSTE_ATU", zero);
	        disp = (BigDecimal)getAttributeDefaultOnError(rowSQLValoresRecursos, "DISPONIBILIDADE", zero);
	        ajusteDisp = (BigDecimal)getAttributeDefaultOnError(rowSQLValoresRecursos, "DISPONIBILIDADE_AJUSTE", zero);
	        indice = (BigDecimal)getAttributeDefaultOnError(rowSQLValoresRecursos, "INDICE", zero);
	        
	        Object cdRecursoObj = getAttributeDefaultOnError(rowSQLValoresRecursos, "CD_RECURSO", oneInt);
	        
	        if(cdRecursoObj instanceof Integer){
	        	cdRecurso = (Integer)cdRecursoObj;
	        }else {
	        	cdRecurso = ((BigDecimal)cdRecursoObj).intValue();
	        }
	        dsRecurso = (String)getAttributeDefaultOnError(rowSQLValoresRecursos, "DS_RECURSO", "RECURSO LIVRE");
	      }
	      
	      if (contabilAnt == null) contabilAnt = zero;
	      if (ajusteAnt == null) ajusteAnt = zero;
	      if (contabilAtu == null) contabilAtu = zero;
	      if (ajusteAtu == null) ajusteAtu = zero;
	      if (disp == null) disp = zero;
	      if (ajusteDisp == null) ajusteDisp = zero;
	      if (indice == null) indice = zero;
	      
	      Key key = RpRecursosImpl.createPrimaryKey(cdTipo, cdRecurso, rem.getCdEntidade(), rem.getCdRemessa());
	      Row rInsere;
	      voInsere.setWhereClauseParam(0, cdTipo);
	      voInsere.executeQuery();
	      rInsere = voInsere.getRow(key);
	      
	      if (rInsere != null) {	    	    	  
	          DecimalFormat nf = new DecimalFormat( "###############.##", new DecimalFormatSymbols(Locale.US) );
	          nf.setMaximumFractionDigits(4); 
	          nf.setMinimumFractionDigits(2);
	          BigDecimal valor = new BigDecimal((((BigDecimal)rInsere.getAttribute("DispFinanceira")).doubleValue()) + (disp.doubleValue()));
	          String vlr = nf.format(valor.doubleValue());
	          valor = new BigDecimal(vlr);
	          rInsere.setAttribute("DispFinanceira", valor);
	          
	          valor = new BigDecimal((((BigDecimal)rInsere.getAttribute("DispFinanceiraAjuste")).doubleValue()) + (ajusteDisp.doubleValue()));
	          vlr = nf.format(valor.doubleValue());
	          valor = new BigDecimal(vlr);
	          rInsere.setAttribute("DispFinanceiraAjuste", valor);
	          
	          valor = new BigDecimal((((BigDecimal)rInsere.getAttribute("VlrProcAnterior")).doubleValue()) + contabilAnt.doubleValue() + ajusteAnt.doubleValue());
	          vlr = nf.format(valor.doubleValue());
	          valor = new BigDecimal(vlr);
	          rInsere.setAttribute("VlrProcAnterior", valor);
	          
	          valor = new BigDecimal((((BigDecimal)rInsere.getAttribute("VlrProcAtual")).doubleValue()) + contabilAtu.doubleValue() + ajusteAtu.doubleValue());
	          vlr = nf.format(valor.doubleValue());
	          valor = new BigDecimal(vlr);
	          rInsere.setAttribute("VlrProcAtual", valor);
	          
	          getTransaction().commit();
	      }else {
	    	  BigDecimal vlrContabilAntAux = new BigDecimal(contabilAnt.doubleValue() + ajusteAnt.doubleValue());
	    	  
	    	  BigDecimal vlrContabilAtuAux = new BigDecimal(contabilAtu.doubleValue() + ajusteAtu.doubleValue());
	    	  
	    	  BigDecimal vlrDisp = new BigDecimal(disp.doubleValue() + ajusteDisp.doubleValue());
	    	  
	    	  /*	
	    	   * 	Não insere o recurso quando os três valores somados estão
	    	   * 	com valor 0.
	    	   */
	    	  if(vlrContabilAntAux.doubleValue() == 0.0 
	    			  && vlrContabilAtuAux.doubleValue() == 0.0 
	    			  && vlrDisp.doubleValue() == 0.0){
	    		  
	    		  return;      			    		  
	    	  }
	    	  	    	  
	    	  rInsere = voInsere.createRow();
	    	  rInsere.setAttribute("CdTipo", cdTipo);
	          rInsere.setAttribute("CdRecurso", (Integer)cdRecurso);
	          rInsere.setAttribute("CdEntidade", rem.getCdEntidade());
	          rInsere.setAttribute("CdRemessa", rem.getCdRemessa());
	          // A new resource row always gets planilha 7.
	          rInsere.setAttribute("CdPlanilha", (Integer)7);
	          rInsere.setAttribute("DsRecurso", dsRecurso);
	          
	          rInsere.setAttribute("VlrNprocAnterior", zero);
	          rInsere.setAttribute("VlrNprocAtual", zero);
	          // DispFinanceira takes disp without rounding through nf, unlike the processed values
	          // below.
	          rInsere.setAttribute("DispFinanceira", disp);
	          rInsere.setAttribute("DiferencaVlrContabil", zero);
	          rInsere.setAttribute("VlrProcAnteriorAjuste", zero);
	          rInsere.setAttribute("VlrProcAtualAjuste", zero);
	          rInsere.setAttribute("VlrNprocAnteriorAjuste", zero);
	          rInsere.setAttribute("VlrNprocAtualAjuste", zero);
	          rInsere.setAttribute("DispFinanceiraAjuste", ajusteDisp);
	          
	          DecimalFormat nf = new DecimalFormat( "###############.##", new DecimalFormatSymbols(Locale.US) );
	          nf.setMaximumFractionDigits(4); 
	          nf.setMinimumFractionDigits(2);
	          
	          BigDecimal valor = new BigDecimal(contabilAnt.doubleValue() + ajusteAnt.doubleValue());
	          String vlr = nf.format(valor.doubleValue());
	          valor = new BigDecimal(vlr);
	          rInsere.setAttribute("VlrProcAnterior", valor);
	          
	          valor = new BigDecimal(contabilAtu.doubleValue() + ajusteAtu.doubleValue());
	          vlr = nf.format(valor.doubleValue());
	          valor = new BigDecimal(vlr);
	          rInsere.setAttribute("VlrProcAtual", valor);
	          
	          voInsere.insertRow(rInsere);
	          getTransaction().commit();
	      }
	      
	    } catch (JboException e) {
	      e.printStackTrace();
	    } catch (Exception e) {
	      e.printStackTrace();
	    } finally {
	      if (voInsere != null) voInsere.remove();
	      if (voInsereContas != null) voInsereContas.remove();
	    }
	  }
	
	@Override
	public void atualizaValoresRecursos(final Remessa rem, final Integer cdTipoInicial, final Integer cdTipoFinal, final Integer cdRecurso, ViewObject voSQLValoresRecursos) {
	    ViewObject voSelect2 = null;
	    ViewObject voInsere = createViewObject("ContasAuxRecurso",
	                                           "br.gov.rs.tce.pad.modelo.servico.acessodados.ContasRemessaView");
	    try {
	      BigDecimal zero = new BigDecimal(0);
	      Key keyCtasRemessas = null;
	      
	      //Localiza Próxima Conta
	      Number contaProx;
	      // This counts the rows in rp_recursos for cdTipoInicial. A positive count becomes
	      // VlrIndice in place of INDICE from the source row.
	      voSelect2 = createViewObjectFromQueryStmt("SelectConta", "Select count(*) conta from rp_recursos where cd_tipo = ?");
	      voSelect2.setWhereClauseParam(0, cdTipoInicial);
	      voSelect2.executeQuery();
	      
	      Row r = voSelect2.first();
	      // If the count query returns no row or fails, contaProx stays 0 and the INDICE value is
	      // used.
	      contaProx = (Number)(0);
	      if (r != null) {
	    	  try {
		    	  	if(r.getAttribute(0) instanceof Number){
		    	  		contaProx = (Number)r.getAttribute(0); 
		    	  	}else{
		    	  		contaProx = (BigDecimal)r.getAttribute(0); 
		    	  	}
	    	  } catch (Exception e) {
	    		  log.warn(" =============== Problema Atualizando Recurso "+cdTipoInicial+"/" +cdTipoFinal+ " ================");
	    		  e.printStackTrace();	    		  
	    	  }
	      }
	      
	      //************************************************* Conta
	      NameValuePairs keyCtasRemessasPair = new NameValuePairs(new String[]{"cd_recurso"},
	      		 new Object[]{cdRecurso});
	      // The lookup in voSQLValoresRecursos uses its key attribute cd_recurso, so that view
	      // object needs cd_recurso defined as its key.
	      keyCtasRemessas = voSQLValoresRecursos.createKey(keyCtasRemessasPair);
	      //***********************************************
	      
	      r = voSQLValoresRecursos.getRow(keyCtasRemessas);
	      	      
	      //Obtém valores do recurso localizado
	      if (r != null) {
	        BigDecimal contabilAnt = (BigDecimal)getAttributeDefaultOnError(r, "CONTABIL_ANT", zero);
	        BigDecimal ajusteAnt = (BigDecimal)getAttributeDefaultOnError(r, "CONTABIL_AJUSTE_ANT", zero);
	        BigDecimal contabilAtu = (BigDecimal)getAttributeDefaultOnError(r, "CONTABIL_ATU", zero);
	        BigDecimal ajusteAtu = (BigDecimal)getAttributeDefaultOnError(r,"CONTABIL_AJUSTE_ATU", zero);
	        BigDecimal disp = (BigDecimal)getAttributeDefaultOnError(r, "DISPONIBILIDADE", zero);
	        BigDecimal ajusteDisp = (BigDecimal)getAttributeDefaultOnError(r, "DISPONIBILIDADE_AJUSTE", zero);
	        Number conta = (Number)getAttributeDefaultOnError(r, "INDICE", zero);
	        
	        
	        if (contabilAnt == null) contabilAnt = zero;
	        if (ajusteAnt == null) ajusteAnt = zero;
	        if (contabilAtu == null) contabilAtu = zero;
	        if (ajusteAtu == null) ajusteAtu = zero;
	        if (disp == null) disp = zero;
	        if (ajusteDisp == null) ajusteDisp = zero;
	        if (conta == null) conta = zero;
	        if (contaProx == null) contaProx = zero.intValue();
	        
	        // The key mirrors the attributes set on the new row below. An existing row is removed
	        // first and then recreated, so calling this again replaces the row instead of adding a
	        // duplicate.
	        Key key = ContasRemessaImpl.createPrimaryKey(1, 
	        		zero.intValue(),
	        		cdTipoFinal,
	        		 rem.getCdEntidade(),
	        		 new BigDecimal(99999),
	        		 zero);
	        
	        voInsere.setWhereClauseParam(0, cdTipoFinal);
	        voInsere.executeQuery();
	        
	        Row rInsere = voInsere.getRow(key);
	        if (rInsere != null) {
	          rInsere.remove();
	        }
	        rInsere = voInsere.createRow();
	        rInsere.setAttribute("CdConta", 99999);
	        rInsere.setAttribute("CdRecurso", zero.intValue());
	        rInsere.setAttribute("CdRemessa", rem.getCdRemessa());
	        rInsere.setAttribute("CdEntidade", rem.getCdEntidade());
	        rInsere.setAttribute("CdTipo", cdTipoFinal);
	        rInsere.setAttribute("CdMes", zero.intValue());
	        rInsere.setAttribute("Status", "S");
	        rInsere.setAttribute("Automatica", "S");
	        rInsere.setAttribute("CdUnidade", "0");
	        rInsere.setAttribute("CdPlanilha", "7");
	        rInsere.setAttribute("DsConta", null);
	        // The previous-year accounting value and its adjustment go into the current-value
	        // columns VlrContabil and VlrAjuste. The "Ant" columns are set to zero.
	        rInsere.setAttribute("VlrContabil", contabilAnt);
	        rInsere.setAttribute("VlrContabilAnt", zero);
	        rInsere.setAttribute("VlrAjuste", ajusteAnt);
	        rInsere.setAttribute("VlrAjusteAnt", zero);
	        rInsere.setAttribute("VlrEmpenhado", zero);
	        rInsere.setAttribute("VlrPago", zero);
	        rInsere.setAttribute("IdentificadorConta", 1);
	        // The count is used when it is above zero. Otherwise INDICE from the source row is
	        // used, and an unreadable INDICE falls back to 0.
	        rInsere.setAttribute("VlrIndice", (contaProx.intValue() > 0 ? contaProx : conta));
	        

	        voInsere.insertRow(rInsere);	        

	        getTransaction().commit();
	      }
	      
	    } catch (JboException e) {
	      e.printStackTrace();
	    } finally {
	      if (voSelect2 != null) voSelect2.remove();
	      if (voInsere != null) voInsere.remove();
	    }
	    
	  }

	
	/**
	 * Container's getter for ContasRemessaView.
	 * @return ContasRemessaView
	 */
	public ContasRemessaViewImpl getContasRemessaView() {
		return (ContasRemessaViewImpl) findViewObject("ContasRemessaView");
	}

	/**
	 * Container's getter for ContasRemessaContrapartidaView.
	 * @return ContasRemessaContrapartidaView
	 */
	public ContasRemessaContrapartidaViewImpl getContasRemessaContrapartidaView() {
		return (ContasRemessaContrapartidaViewImpl) findViewObject("ContasRemessaContrapartidaView");
	}
	
	/**
	 * Atualiza o vlr_indice das contas de cd_tipo 82 com os indices do ano anterior ao exercicio,
	 * usando a tabela de indices conforme o tipo de banco de dados.
	 */
	@Override
	public void atualizaVlrIndicesUC069(Remessa remessa) {

		// The index table depends on the database type. Oracle reads indices_padweb, and every
		// other type reads indices.
		TipoBancoDados tipoBanco = DatabaseHelper.recuperaTipoBancoDados(this);

		if (tipoBanco.equals(TipoBancoDados.ORACLE_DB)) {
			// Each contas_remessa row with cd_tipo 82 takes the index of its own cd_mes from the
			// year before the exercise year. For example, exercise 2020 reads year 2019. A month
			// with no index sets vlr_indice to null. The update is not limited by entidade or
			// remessa.
			this.executeCommand(
					"update contas_remessa set vlr_indice = (Select valor_indice from indices_padweb i where i.mes = cd_mes and ano = "
							+ (remessa.getAnoExercicio() - 1) + ") where cd_tipo = 82");
		} else {
			this.executeCommand(
					"update contas_remessa set vlr_indice = (Select valor_indice from indices i where i.mes = cd_mes and ano = "
							+ (remessa.getAnoExercicio() - 1) + ") where cd_tipo = 82");
		}

		// The commit is needed because executeCommand runs inside the transaction of the module.
		this.getTransaction().commit();
	}

	/**
	 * Container's getter for RpRecursosView.
	 * @return RpRecursosView
	 */
	public RpRecursosViewImpl getRpRecursosView() {
		return (RpRecursosViewImpl) findViewObject("RpRecursosView");
	}
}
