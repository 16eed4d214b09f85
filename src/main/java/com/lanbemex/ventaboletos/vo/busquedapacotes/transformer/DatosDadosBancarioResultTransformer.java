/*
 * Converts query rows into deposit records, with one DadosBancarioVO per row and no grouping. The
 * list keeps the query's row order. transformTuple builds an alias-to-value map for each row, and
 * transformList reads the deposit identifier, date and amount from each map.
 */
package com.lanbemex.ventaboletos.vo.busquedapacotes.transformer;

import com.lanbemex.ventaboletos.vo.busquedapacotes.DadosBancarioVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.ResultTransformer;

public class DatosDadosBancarioResultTransformer implements ResultTransformer {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("rawtypes")
	@Override
	public List<DadosBancarioVO> transformList(List mapList) {		
		// There is no dedupe by id here, so two rows for the same deposit give two entries.
		List<DadosBancarioVO> dadosBancarios = new ArrayList<DadosBancarioVO>();

		for (Object objmap : mapList) {
			@SuppressWarnings("unchecked")
			Map<String, Object> tupleMap = (Map<String, Object>) objmap;

			DadosBancarioVO dadosBancario = new DadosBancarioVO();
			// The columns must arrive as String, Date and BigDecimal, or the casts fail with
			// ClassCastException.
			dadosBancario.setIdentificadorDeposito((String) tupleMap.get("IDENTIFICACAO_DEPOSITO"));
			dadosBancario.setData((Date) tupleMap.get("FECDEPOSITO"));
			dadosBancario.setValor((BigDecimal) tupleMap.get("IMPORTE"));			
			dadosBancarios.add(dadosBancario);
		}

		return dadosBancarios;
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
