/*
 * Provides node lookups through NodoDAO, and listing all nodes yields only the central node.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.NodoDAO;
import com.lanbemex.ventaboletos.entidad.Nodo;
import com.lanbemex.ventaboletos.service.NodoService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("nodoService")
public class NodoServiceImpl implements NodoService {

	@Autowired
	private NodoDAO nodoDAO;
	
	@Override
	public List<Nodo> obtenerTodos() {
		// Returns a one-element list holding whatever obtenerID gives for Nodo.NODO_ID_CENTRAL. No
		// other nodes are loaded.
		List<Nodo> ls = new ArrayList<Nodo>();
		ls.add(nodoDAO.obtenerID(Nodo.NODO_ID_CENTRAL));
		return ls;

	}

	@Override
	public Nodo obtenerId(Integer id) {
		return nodoDAO.obtenerID(id);
	}
}
