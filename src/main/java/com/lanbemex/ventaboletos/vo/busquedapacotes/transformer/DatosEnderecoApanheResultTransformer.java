/*
 * Turns query rows into one pickup-address record per package sale. transformTuple maps each row's
 * aliases to values. transformList keeps the first row for each VENDAPACOTE_ID and fills an
 * EnderecoApanheVO with the location kind (as text), the hotel and the address columns. The list
 * order follows the HashMap, not the query.
 */
package com.lanbemex.ventaboletos.vo.busquedapacotes.transformer;

import com.lanbemex.ventaboletos.enums.LocalEnderecoApanhe;
import com.lanbemex.ventaboletos.vo.busquedapacotes.EnderecoApanheVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.ResultTransformer;

public class DatosEnderecoApanheResultTransformer implements ResultTransformer {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("rawtypes")
	@Override
	public List<EnderecoApanheVO> transformList(List mapList) {		
		// Keyed by sale id. Later rows for a sale already seen are skipped, so only the first
		// row's address is kept.
		Map<Long, EnderecoApanheVO> passageiros = new HashMap<Long, EnderecoApanheVO>();

		for (Object objmap : mapList) {
			@SuppressWarnings("unchecked")
			Map<String, Object> tupleMap = (Map<String, Object>) objmap;

			Long vendapacoteId = (Long) tupleMap.get("VENDAPACOTE_ID");

			if (!passageiros.containsKey(vendapacoteId)) {
				EnderecoApanheVO enderecoApanhe = new EnderecoApanheVO();				
				enderecoApanhe.setVendapacoteId(vendapacoteId);
				setDatosEnderecoApanhe(enderecoApanhe, tupleMap);
				passageiros.put(vendapacoteId, enderecoApanhe);
			}				
		}

		List<EnderecoApanheVO> enderecosApanheList = new ArrayList<EnderecoApanheVO>();
		enderecosApanheList.addAll(passageiros.values());

		return enderecosApanheList;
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
	
	private void setDatosEnderecoApanhe(EnderecoApanheVO enderecoApanhe, Map<String, Object> tupleMap) {		
		// The integer LOCAL column is looked up through LocalEnderecoApanhe, and the enum's
		// toString text is stored. The lookup must return a non-null constant for every value the
		// query yields, because calling toString on null throws NullPointerException.
		LocalEnderecoApanhe localEnderecoApanhe = LocalEnderecoApanhe.getLocalEnderecoApanhe((Integer) tupleMap.get("LOCAL"));		
		enderecoApanhe.setLocal(localEnderecoApanhe.toString());
		// The address columns are copied as Strings without any joining or trimming.
		enderecoApanhe.setDeschotel((String) tupleMap.get("DESCHOTEL"));
		enderecoApanhe.setCep((String) tupleMap.get("CEP"));
		enderecoApanhe.setEndereco((String) tupleMap.get("ENDERECO"));
		enderecoApanhe.setNumero((String) tupleMap.get("NUMERO"));
		enderecoApanhe.setComplemento((String) tupleMap.get("COMPLEMENTO"));		
		enderecoApanhe.setCidade((String) tupleMap.get("CIDADE"));
		enderecoApanhe.setBairro((String) tupleMap.get("BAIRRO"));
		enderecoApanhe.setReferencia((String) tupleMap.get("REFERENCIA"));
	}

	
	
}
