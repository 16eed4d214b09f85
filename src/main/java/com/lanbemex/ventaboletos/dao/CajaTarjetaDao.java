package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.configuracion.hibernate.DB;
import com.lanbemex.ventaboletos.entidad.CajaTarjeta;

import java.util.List;

/**
 * Card payments recorded in the cash register (CAJA_TARJETA), on the thread's session.
 */
public class CajaTarjetaDao {

	private static CajaTarjetaDao instance;

	private CajaTarjetaDao() {
	}

	/**
	 * Synchronized, so two threads calling it first cannot each build an instance.
	 */
	public static synchronized CajaTarjetaDao getInstance() {
		if (instance == null) {
			instance = new CajaTarjetaDao();
		}
		return instance;
	}

	/**
	 * The active card payments of the ticket's sale: the cash-register entry whose transaction is
	 * the ticket.
	 */
	@SuppressWarnings("unchecked")
	public List<CajaTarjeta> buscarTarjetas(Long boletoId) {
		// The query returns a raw list, which is cast to CajaTarjeta; hence the unchecked
		// suppression.
		return DB.session()
				.createQuery("select t from CajaTarjeta t where t.cajaDetPago.caja.transacaoId = :boletoId and t.activo = :activo")
				.setLong("boletoId", boletoId)
				.setBoolean("activo", true)
				.list();
	}
}
