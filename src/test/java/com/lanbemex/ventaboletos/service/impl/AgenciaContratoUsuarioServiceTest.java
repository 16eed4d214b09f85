/*
 * Saves a point-of-sale agency and a corporate user-contract link through services taken from the
 * inherited Spring context, finds each by its keys, deletes it and checks that the lookups then
 * come back empty. The inherited limparSessao is called after the link is saved and after each
 * delete, before the reads that check them.
 */
package com.lanbemex.ventaboletos.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.PtovtaAgencia;
import com.lanbemex.ventaboletos.entidad.UsuarioContratoCorporativo;
import com.lanbemex.ventaboletos.service.PtovtaAgenciaService;
import com.lanbemex.ventaboletos.service.UsuarioContratoService;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;

import org.junit.Test;

/**
 * The points of sale's bank agencies and the corporate users' contract links, through their
 * services and DAOs as the program joins them.
 */
public class AgenciaContratoUsuarioServiceTest extends TelaSegurancaTeste {

	@Test
	public void agenciaGravadaEhAchadaPeloNumeroEApagadaDeFato() {
		PtovtaAgenciaService service = context.getBean(PtovtaAgenciaService.class);
		PtovtaAgencia agencia = new PtovtaAgencia();
		agencia.setNumagencia("4321");
		agencia.setNumconta("998877");
		// The entity returned by suscribir is the one kept, because its id is what obtenerID is
		// asked for after the delete.
		agencia = service.suscribir(agencia);

		assertEquals(1, service.buscar("4321").size());
		// 1234 has the digits of the saved number in another order and must match nothing.
		assertTrue(service.buscar("1234").isEmpty());

		service.borrarFisico(agencia);
		limparSessao();
		assertNull(service.obtenerID(agencia.getPtovtaAgenciaId()));
	}

	@Test
	public void contratoDoUsuarioSaiDasBuscasAoSerApagado() throws Exception {
		UsuarioContratoService service = context.getBean(UsuarioContratoService.class);
		UsuarioContratoCorporativo vinculo = new UsuarioContratoCorporativo();
		vinculo.setUsuarioCorporativoId(77);
		vinculo.setContratoCorporativoId(501L);
		service.suscribirActualizar(vinculo);
		limparSessao();

		assertEquals(Integer.valueOf(77), service.obtenerByContrato(501L).getUsuarioCorporativoId());
		assertEquals(1, service.obtenerByUsuario(77).size());

		service.borrar(service.obtenerByContrato(501L));
		limparSessao();
		// Once the link is gone, the single-result lookup gives null and the list lookup gives an
		// empty list.
		assertNull(service.obtenerByContrato(501L));
		assertTrue(service.obtenerByUsuario(77).isEmpty());
	}
}
