/*
 * Keeps the column order of a 16-column table as one comma-separated string in a single header row
 * with id 1. buscarHeader parses the stored string into an Integer array, falling back to 1..16
 * when no row exists. salvarPosicoesHeader joins an array back into the string and inserts or
 * updates that one row.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.HeaderEsquemaCorridaDAO;
import com.lanbemex.ventaboletos.entidad.HeaderTabelaEsquemaCorrida;
import com.lanbemex.ventaboletos.service.HeaderEsquemaCorridaService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("headerEsquemaCorridaService")
public class HeaderEsquemaCorridaServiceImpl implements HeaderEsquemaCorridaService {

	@Autowired
	private HeaderEsquemaCorridaDAO headerEsquemaCorridaDAO;

	@Override
	public List<HeaderTabelaEsquemaCorrida> obtenerTodos() {
		return null;
	}

	@Override
	public HeaderTabelaEsquemaCorrida obtenerID(Integer id) {
		return null;
	}

	@Override
	public Integer[] buscarHeader() {

		HeaderTabelaEsquemaCorrida header = headerEsquemaCorridaDAO.buscarHeader();
		
		// With no stored row, the default order 1..16 is used only for this result and is not
		// saved.
		if (header == null)
			header = new HeaderTabelaEsquemaCorrida(1, "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16");
		
		String headerString = header.getSequenciaHeader();
		
	    String[] arrayString = headerString.split(",");
	    
	    // Entries are copied in stored order into a fixed 16-slot array, e.g.
	    // "2,1,3,4,5,6,7,8,9,10,11,12,13,14,15,16" gives [2,1,3,...,16].
	    Integer[] arrayInt = new Integer[16];
	    int i = 0;
	    for (String pos : arrayString) {
	    	arrayInt[i] = Integer.valueOf(pos);
	    	i++;
	    }
	    
	    // a sequence stored with only 15 columns gets column 16 appended at the end
	    if (arrayString.length == 15) {
	    	arrayInt[15] = 16;
	    }
	    
		return arrayInt;
	}

	@Override
	@Transactional
	public HeaderTabelaEsquemaCorrida suscribir(HeaderTabelaEsquemaCorrida entidad) {
		// The id is forced to 1 so only one header row is ever written; actualizacion does the
		// same.
		entidad.setHeaderEsquemaCorridaId(1);
		return headerEsquemaCorridaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public HeaderTabelaEsquemaCorrida actualizacion(HeaderTabelaEsquemaCorrida entidad) {
		entidad.setHeaderEsquemaCorridaId(1);
		return headerEsquemaCorridaDAO.actualizacion(entidad);
	}

	@Override
	public void borrar(HeaderTabelaEsquemaCorrida entidad) {
		
	}

	@Transactional
	@Override
	public void salvarPosicoesHeader(Integer[] posicoesColunasTabela) {
		HeaderTabelaEsquemaCorrida header = headerEsquemaCorridaDAO.buscarHeader();
		StringBuilder pos = new StringBuilder();
		int i = 1;
		for (Integer posicao : posicoesColunasTabela) {
			// i is 1-based, so the first 15 values get a trailing comma and the 16th gets none,
			// e.g. [3,1,2,...,16] becomes "3,1,2,...,16".
			if (i < 16) {
				pos.append(posicao).append(",");
			} else {
				pos.append(posicao);
			}
			i++;
		}

		// The header is inserted or updated through this class's own suscribir/actualizacion,
		// which pin the id to 1.
		if (header == null) {

			header = new HeaderTabelaEsquemaCorrida(1, pos.toString());
			suscribir(header);
		} else {

			header.setSequenciaHeader(pos.toString());
			actualizacion(header);
		}

	}

}
