/*
 * Turns query rows into passenger records, one per TARIFAVENDAPACOTE_ID. A sale with several
 * passengers therefore yields several entries, each carrying its VENDAPACOTE_ID. transformTuple
 * maps each row's aliases to values. transformList keeps the first row for each fare line and
 * copies document, name, ticket, seat and category into a PassageiroVO. The list order follows the
 * HashMap.
 */
package com.lanbemex.ventaboletos.vo.busquedapacotes.transformer;

import com.lanbemex.ventaboletos.vo.busquedapacotes.PassageiroVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.ResultTransformer;

public class DatosPassageiroResultTransformer implements ResultTransformer {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("rawtypes")
	@Override
	public List<PassageiroVO> transformList(List mapList) {
		// Keyed by fare-line id rather than sale id, so passengers of the same sale stay separate.
		Map<Long, PassageiroVO> passageiros = new HashMap<Long, PassageiroVO>();

		for (Object objmap : mapList) {
			@SuppressWarnings("unchecked")
			Map<String, Object> tupleMap = (Map<String, Object>) objmap;

			// This column must be a Long. A null id is a valid key, so every row without one
			// merges into a single passenger.
			Long tarifavendapacoteId = (Long) tupleMap.get("TARIFAVENDAPACOTE_ID");

			if (!passageiros.containsKey(tarifavendapacoteId)) {
				PassageiroVO passageiro = new PassageiroVO();
				passageiro.setTarifavendapacoteId(tarifavendapacoteId);
				setDatosPassageiro(passageiro, tupleMap);
				passageiros.put(tarifavendapacoteId, passageiro);
			}				
		}

		List<PassageiroVO> passageirosList = new ArrayList<PassageiroVO>();
		passageirosList.addAll(passageiros.values());

		return passageirosList;
	}

	@Override
	public Object transformTuple(Object[] data, String[] aliases) {
		Map<String, Object> row = new HashMap<String, Object>();
		// Pairs aliases and values by position.
		for(int index = 0; index < aliases.length; index++) {
			row.put( aliases[index], data[index] );
		}
		
		return row;
	}
	
	private void setDatosPassageiro(PassageiroVO passageiro, Map<String, Object> tupleMap) {		
		// The sale id is stored on each passenger so that callers can regroup passengers by sale.
		passageiro.setVendapacoteId((Long) tupleMap.get("VENDAPACOTE_ID"));
		passageiro.setDocumento((String) tupleMap.get("DOCUMENTO"));
		passageiro.setNome((String) tupleMap.get("NOMEPASSAGEIRO"));
		passageiro.setBoletoId((Long) tupleMap.get("BOLETO_ID"));
		passageiro.setAssento((String) tupleMap.get("NUMASIENTO"));
		passageiro.setCategoria((String) tupleMap.get("CVECATEGORIA"));
	}

	
	
}
