/*
 * Turns query rows into additional-item records. Each record holds the item id, the sale it
 * belongs to and its description. transformTuple maps aliases to values, and transformList builds
 * an ItemAdicionalVO per row and stores it under a text key that combines item and sale ids. The
 * list order follows the HashMap, not the query.
 */
package com.lanbemex.ventaboletos.vo.busquedapacotes.transformer;

import com.lanbemex.ventaboletos.vo.busquedapacotes.ItemAdicionalVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.ResultTransformer;

public class DatosItemAdicionalResultTransformer implements ResultTransformer {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("rawtypes")
	@Override
	public List<ItemAdicionalVO> transformList(List mapList) {		
		// Keyed by String rather than Long, so that the same item can appear once for each sale.
		Map<String, ItemAdicionalVO> itens = new HashMap<String, ItemAdicionalVO>();

		for (Object objmap : mapList) {
			@SuppressWarnings("unchecked")
			Map<String, Object> tupleMap = (Map<String, Object>) objmap;

			Long itemadicionalId = (Long) tupleMap.get("ITEMADICIONAL_ID");

			if (!itens.containsKey(itemadicionalId)) {
				ItemAdicionalVO itemAdicional = new ItemAdicionalVO();				
				itemAdicional.setItemadicionalId(itemadicionalId);
				setDatosItemAdicional(itemAdicional, tupleMap);
				// The key is the item id followed by the sale id as text, so item 7 of sale 15
				// gives "715". The sale id is read by setDatosItemAdicional just above, so that
				// call must come before this line.
				itens.put(itemadicionalId + "" + itemAdicional.getVendapacoteId(), itemAdicional);
			}				
		}

		List<ItemAdicionalVO> itemAdicionalList = new ArrayList<ItemAdicionalVO>();
		itemAdicionalList.addAll(itens.values());

		return itemAdicionalList;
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
	
	private void setDatosItemAdicional(ItemAdicionalVO itemAdicional, Map<String, Object> tupleMap) {		
		// This is where the sale id is set, and the map key above depends on it.
		itemAdicional.setVendapacoteId((Long) tupleMap.get("VENDAPACOTE_ID"));
		itemAdicional.setDescitemadicional((String) tupleMap.get("DESCITEMADICIONAL"));		
	}

}
