/*
 * Turns query rows into one trip-service record per package sale. transformList keeps the first
 * row for each VENDAPACOTE_ID and copies the trip timestamp, origin id and the origin and
 * destination texts into a ServicoVO. transformTuple supplies the alias-to-value maps that
 * transformList reads. The list order follows the HashMap, not the query.
 */
package com.lanbemex.ventaboletos.vo.busquedapacotes.transformer;

import com.lanbemex.ventaboletos.vo.busquedapacotes.ServicoVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.ResultTransformer;

public class DatosServicoResultTransformer implements ResultTransformer {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("rawtypes")
	@Override
	public List<ServicoVO> transformList(List mapList) {		
		// Keyed by sale id, so a sale with several trip rows keeps only the first one seen.
		Map<Long, ServicoVO> servicos = new HashMap<Long, ServicoVO>();

		for (Object objmap : mapList) {
			@SuppressWarnings("unchecked")
			Map<String, Object> tupleMap = (Map<String, Object>) objmap;

			Long vendapacoteId = (Long) tupleMap.get("VENDAPACOTE_ID");

			if (!servicos.containsKey(vendapacoteId)) {
				ServicoVO servico = new ServicoVO();
				servico.setVendapacoteId(vendapacoteId);
				setDatosServico(servico, tupleMap);
				servicos.put(vendapacoteId, servico);
			}				
		}

		List<ServicoVO> servicosList = new ArrayList<ServicoVO>();
		servicosList.addAll(servicos.values());

		return servicosList;
	}
	
	private void setDatosServico(ServicoVO servico, Map<String, Object> tupleMap) {						
		// The same FECHORVIAJE Date is stored in both the travel date and the schedule fields.
		servico.setDataviagem((Date) tupleMap.get("FECHORVIAJE"));
		servico.setHorario((Date) tupleMap.get("FECHORVIAJE"));	
		// The origin is stored twice: once as its Integer id from ORIGEN_ID and once as the ORIGEM
		// text.
		servico.setLocalorigem((Integer) tupleMap.get("ORIGEN_ID"));	
		servico.setOrigem((String) tupleMap.get("ORIGEM"));	
		servico.setDestino((String) tupleMap.get("DESTINO"));	
		
	}

	@Override
	public Object transformTuple(Object[] data, String[] aliases) {
		Map<String, Object> row = new HashMap<String, Object>();
		// Pairs aliases and values by position, so data must be at least as long as aliases.
		for(int index = 0; index < aliases.length; index++) {
			row.put( aliases[index], data[index] );
		}
		
		return row;
	}

	
	
}
