package br.gov.rs.tce.pad.util;

import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import https.wsresponsaveis_tce_rs_gov.EntidadeSatbWSPojo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SiscadUtil {
	private static final Log log = LogFactory.getLog(SiscadUtil.class);
	/**
	 * Always false as shown, so both commit calls below are skipped and the inserts stay pending
	 * in the transaction.
	 */
	private static boolean doCommit = false;
	public static final Integer buscaEntidadesNroAnos = 1000;
			
	/**
	 * Método atualiza Entidades com base na lista informada.
	 * <br/>
	 * <br/>Regra de negócio:
	 * <br/>1) Entidades existentes com situação 1 ou 3 no SATB têm RPPS, entidade pai
	 * e tipo de setor atualizados.
	 * <br/>2) Entidades ainda não existentes com situação 1, 2, 3 ou 8 são incluídas.
	 * @param entidades Lista de entidades com base SATB.
	 * @param binding Contexto de binding para obter o ServicoPAD.
	 */
	public static void atualizaEntidades(List<EntidadeSatbWSPojo> entidades, final BindingContext binding) {
		if (entidades == null)
			return;

		// Organiza dados para pesquisa
		Map<Integer, EntidadeSatbWSPojo> entMap = new HashMap<Integer, EntidadeSatbWSPojo>();
		for (EntidadeSatbWSPojo e : entidades) {
			// If two items share a cdEntidade, the later one wins.
			entMap.put(e.getCdEntidade(), e);
		}

		// Marcador (para evitar commit indevido)
		boolean deveAtualizar = false;
		
		// Atualiza dados
		int countVoEntidades = 0;
		ServicoPAD ser = DatacontrolHelper.getServicoPADAppModule(binding);
		ViewObject voEntidades = ser.findViewObject("TodasEntidadesView");
		voEntidades.setWhereClause(null);
		voEntidades.setWhereClauseParams(null);
		voEntidades.executeQuery();
		//Preenche o View Object com todas as entidades do bd do PAD
		
		voEntidades.first();
		// Stepping back before the first row lets the hasNext and next loop visit the first row
		// too.
		voEntidades.previous();
		
		while (voEntidades.hasNext()) {
			voEntidades.next();
			Row row3 = voEntidades.getCurrentRow();
			Integer cdEntidade = (Integer) row3.getAttribute("CdEntidade");
			EntidadeSatbWSPojo estb = entMap.get(cdEntidade);
			if (estb != null) {
				log.debug("- entidade SATB: " + estb.getCdEntidade() + " / "
						+ estb.getTipoSetorGov() + " / " + estb.getNome()
						+ " [dt-situacao=" + estb.getDtSituacaoAtual() + "] ?");

				//Aqui apenas entidades com situação 1 ou 3 no SATB são atualizadas
				int situacao = estb.getCdSituacaoOrgao();
				if (situacao == 1 || situacao == 3) {
					Object cdEntidadePai = row3.getAttribute("CdEntidadePai");
					
					// Atualiza RPPS s/Prefeituras fornecidas pelo SATB
					if (!row3.getAttribute("Rpps").equals(estb.getRpps()) &&
					    !"P".equals(estb.getTipoSetorGov()))
					{
						log.info("- atualizará RPPS: " + estb.getRpps()
								+ " [anterior=" + row3.getAttribute("Rpps") + "]"
								+ " [" + estb.getCdEntidade() + "/" + estb.getNome() + "]");
						ser.atualizaRppsEntidade(estb.getCdEntidade(), estb.getRpps());
					}
					// Atualiza CdEntidadePai
					if ((cdEntidadePai != null) && !cdEntidadePai.equals(estb.getCdEntidadePai()))
					{
						log.info("- atualizará EntidadePai: " + estb.getCdEntidadePai()
								+ " [anterior=" + row3.getAttribute("CdEntidadePai") + "]"
								+ " [" + estb.getCdEntidade() + "/" + estb.getNome() + "]");
						ser.atualizaCdEntidadePaiDaEntidade(estb.getCdEntidade(), estb.getCdEntidadePai());
					}

					// Atualiza TipoSetorGov
					if (!row3.getAttribute("TipoSetorGov").equals(estb.getTipoSetorGov()))
					{
						log.info("- atualizará TipoSetorGov: " + estb.getTipoSetorGov()
								+ " [anterior=" + row3.getAttribute("TipoSetorGov") + "]"
								+ " [" + estb.getCdEntidade() + "/" + estb.getNome() + "]");
						ser.atualizaTipoSetorGov(estb.getCdEntidade(), estb.getTipoSetorGov());
					}
					
				} else {
					log.info("-> deveria desabilitar ["+estb.getCdEntidade()+"]: situacao = " + situacao + " / " + estb.getDsSituacaoOrgao());
				}
				// Matched entities are removed, so the map afterwards holds only SATB codes that
				// are not in the PAD database.
				entMap.remove(cdEntidade);
			}
			countVoEntidades++;
		}
		
		log.info("countVoEntidades = " + countVoEntidades + " / entidades[Satb].size() = " + entidades.size() );
		for (EntidadeSatbWSPojo estb : entMap.values()) {
			// Verifica se será adicionada
			int situacao = estb.getCdSituacaoOrgao(); 
			log
					.info("-> adicionar entidade "
							+ (estb.getCdEntidade()) + " / "
							+ (estb.getTipoSetorGov()) + " / "
							+ (estb.getNome()) + " [situacao="
							+ situacao + " / dt-situacao="
							+ (estb.getDtSituacaoAtual()) + "] ?");
			// Situations 2 and 8 allow an insert, but they do not update an entity that already
			// exists.
			if (situacao == 1 || situacao == 2 || situacao == 3 || situacao == 8) {
				// OK
			} else {
				log.info("---> não irá incluir: situacao = " + situacao + " / "
						+ (estb.getDsSituacaoOrgao()));
				continue;
			}
			
			if (! deveAtualizar) {
				if (doCommit)
				  ser.getTransaction().commit(); // confirmado dados como atualizados
				deveAtualizar = true;
			}
			
			String sql = "insert into entidades ("
					+ " cd_entidade, tipo_setor_gov, cnpj, nome, cod_municipio, rpps, cd_entidade_pai, nome_ordem"
					+ " ) values ("
					+ estb.getCdEntidade()
					+ ", '"
					+ escapaSql(estb.getTipoSetorGov())
					+ "', '"
					+ escapaSql(estb.getCnpj())
					+ "', '"
					+ escapaSql(estb.getNome())
					+ "', "
					+ estb.getCodMunicipio()
					+ ", "
					+ estb.getRpps()
					+ ", "
					+ estb.getCdEntidadePai()
					+ ", '"
					+ escapaSql(estb.getNomeOrdem())
					+ "' )";
			// Values are concatenated into the SQL. Only the quoted strings are escaped, and a
			// null object becomes the literal text null.
			ser.getTransaction().executeCommand(sql); // insere valor SATB no bd PAD
		}
		if (deveAtualizar) {
			if (doCommit)
			  ser.getTransaction().commit(); // confirmado dados e incluidos registro do SATB
		}
		// depois de comitar tem de fazer um clearCache
		voEntidades.clearCache();
	}

	// Duplica aspas simples para uso do valor dentro de literal SQL
	private static String escapaSql(Object valor) {
		// A null value becomes the text "null", and it is quoted as such.
		return String.valueOf(valor).replace("'", "''");
	}
}
