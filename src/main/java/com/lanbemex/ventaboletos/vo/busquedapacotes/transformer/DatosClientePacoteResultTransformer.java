/*
 * Turns Hibernate query rows into one client record per package sale. transformTuple first turns
 * each row into a map from column alias to value. transformList then groups those maps by
 * VENDAPACOTE_ID, keeps only the first row for each id, and copies name, document, contact and
 * address columns into a ClientePacoteVO. The list comes from a HashMap's values, so its order
 * does not follow the query order.
 */
package com.lanbemex.ventaboletos.vo.busquedapacotes.transformer;

import com.lanbemex.ventaboletos.vo.busquedapacotes.ClientePacoteVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.ResultTransformer;

public class DatosClientePacoteResultTransformer implements ResultTransformer {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("rawtypes")
	@Override
	public List<ClientePacoteVO> transformList(List mapList) {		
		// Keyed by sale id, so the first row for an id wins and later rows with the same id are
		// ignored even if their columns differ. A null id is a valid HashMap key, so all rows
		// without an id collapse into one record.
		Map<Long, ClientePacoteVO> passageiros = new HashMap<Long, ClientePacoteVO>();

		for (Object objmap : mapList) {
			@SuppressWarnings("unchecked")
			Map<String, Object> tupleMap = (Map<String, Object>) objmap;

			Long vendapacoteId = (Long) tupleMap.get("VENDAPACOTE_ID");

			if (!passageiros.containsKey(vendapacoteId)) {
				ClientePacoteVO clientePacote = new ClientePacoteVO();
				clientePacote.setVendapacoteId(vendapacoteId);
				setDatosClientePacote(clientePacote, tupleMap);
				passageiros.put(vendapacoteId, clientePacote);
			}				
		}

		List<ClientePacoteVO> clientesPacoteList = new ArrayList<ClientePacoteVO>();
		clientesPacoteList.addAll(passageiros.values());

		return clientesPacoteList;
	}

	@Override
	public Object transformTuple(Object[] data, String[] aliases) {
		Map<String, Object> row = new HashMap<String, Object>();
		// Pairs aliases and values by position, so data must hold at least as many entries as
		// aliases. A repeated alias keeps the last value.
		for(int index = 0; index < aliases.length; index++) {
			row.put( aliases[index], data[index] );
		}
		
		return row;
	}
	
	private void setDatosClientePacote(ClientePacoteVO clientePacote, Map<String, Object> tupleMap) {
		// Joins the non-null name parts with single spaces, so no stray separators appear. For
		// example, "Ana", null and "Silva" give "Ana Silva", and three nulls give an empty string
		// rather than null.
		StringBuilder sRazaoSocial = new StringBuilder();
		if (tupleMap.get("NOMBCLIENTE") != null) {
			sRazaoSocial.append(tupleMap.get("NOMBCLIENTE"));
		}
		if (tupleMap.get("APELLIDOPATERNO") != null) {
			if (sRazaoSocial.length() > 0) {
				sRazaoSocial.append(" ");
			}
			sRazaoSocial.append(tupleMap.get("APELLIDOPATERNO"));
		}
		if (tupleMap.get("APELLIDOMATERNO") != null) {
			if (sRazaoSocial.length() > 0) {
				sRazaoSocial.append(" ");
			}
			sRazaoSocial.append(tupleMap.get("APELLIDOMATERNO"));
		}
			
		clientePacote.setRazaoSocial(sRazaoSocial.toString());
		
		// The remaining columns are cast straight to String, so a column returned with another
		// type fails here with ClassCastException.
		clientePacote.setCpfCnpj((String) tupleMap.get("NUMIDENTIFICAUNO"));
		clientePacote.setDescemail((String) tupleMap.get("DESCCORREO"));
		clientePacote.setDesctelefone((String) tupleMap.get("DESCTELEFONE"));
		clientePacote.setCep((String) tupleMap.get("CODPOSTAL"));
		clientePacote.setEndereco((String) tupleMap.get("DESCCALLE"));
		clientePacote.setNumero((String) tupleMap.get("NUMINTERIOR"));
		clientePacote.setComplemento((String) tupleMap.get("DESCCALLECOMP"));
		clientePacote.setEstado((String) tupleMap.get("DESESTADO"));
		clientePacote.setCidade((String) tupleMap.get("DESCIUDAD"));
		clientePacote.setBairro((String) tupleMap.get("DESCCOLONIA"));
	}

}
