/*
 * Groups and filters validation messages by message code so tests can count, inspect or drop
 * messages per code.
 */
package br.gov.rs.tce.pad.modelo.importacao.test;

import br.gov.rs.tce.pad.beans.MensagemInstancia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImportacaoTestUtils {

	/**
	 * Counts per code, e.g. LIQ_24, LIQ_24, LIQ_25 give LIQ_24=2 and LIQ_25=1; absent codes have
	 * no key, so get returns null.
	 */
	public static Map<String, Integer> getCountByCodigoMap(List<MensagemInstancia> mensagens) {
		Map<String, Integer> map = new HashMap<String, Integer>();
		for (MensagemInstancia mi : mensagens) {
			Integer count = map.get(mi.getCodigoMensagem());
			if (count == null) {
				count = 0;
			}
			count = count + 1;
			map.put(mi.getCodigoMensagem(), count);
		}
		return map;
	}

	/**
	 * Each list keeps input order, so get(0) is that code's first message.
	 */
	public static Map<String, List<MensagemInstancia>> getListByCodigoMap(List<MensagemInstancia> mensagens) {
		Map<String, List<MensagemInstancia>> map = new HashMap<String, List<MensagemInstancia>>();
		for (MensagemInstancia mi : mensagens) {
			List<MensagemInstancia> list = map.get(mi.getCodigoMensagem());
			if (list == null) {
				list = new ArrayList<MensagemInstancia>();
				map.put(mi.getCodigoMensagem(), list);
			}
			list.add(mi);
		}
		return map;
	}

	/**
	 * Returns a new list without the given codes; the input list is only read.
	 */
	public static List<MensagemInstancia> removeByCodigos(List<MensagemInstancia> mensagens, String... codigo) {
		List<String> codigos = Arrays.asList(codigo);
		List<MensagemInstancia> ret = new ArrayList<MensagemInstancia>();
		for (MensagemInstancia mi : mensagens) {
			if (!codigos.contains(mi.getCodigoMensagem())) {
				ret.add(mi);
			}
		}
		return ret;
	}
}
