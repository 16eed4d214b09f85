/*
 * Collapses query rows into one Empresa entity per EMPRESA_ID and fills only its id, name and
 * active flag. transformTuple must have turned each row into an alias-to-value map, because
 * transformList casts every list element to Map. The result order follows the HashMap, not the
 * query.
 */
package com.lanbemex.ventaboletos.vo.busquedapacotes.transformer;

import com.lanbemex.ventaboletos.entidad.Empresa;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.ResultTransformer;

public class DatosEmpresaResultTransformer implements ResultTransformer {

	private static final long serialVersionUID = 1L;

	@Override
	public List<Empresa> transformList(List mapList) {
		
			
		Map<Integer, Empresa> empresas = new HashMap<Integer, Empresa>();

		for (Object objmap : mapList) {
			@SuppressWarnings("unchecked")
			Map<String, Object> tupleMap = (Map<String, Object>) objmap;
			
			// EMPRESA_ID must come back as an Integer. A Long or BigDecimal column raises
			// ClassCastException here.
			Integer empresaId = (Integer) tupleMap.get("EMPRESA_ID");
			
			// Only the first row for each company is used, and its NOMBEMPRESA and ACTIVO values
			// are the ones kept.
			if (!empresas.containsKey(empresaId)) {
				Empresa empresa = new Empresa();
				empresa.setEmpresaId(empresaId);
				empresa.setNombempresa((String) tupleMap.get("NOMBEMPRESA"));
				empresa.setActivo((Boolean) tupleMap.get("ACTIVO"));
				empresas.put(empresaId, empresa);
				

			}	
			
				
		}

		List<Empresa> empresaList = new ArrayList<Empresa>();
		empresaList.addAll(empresas.values());

		return empresaList;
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

	
	

}
