/*
 * Reads additional-charge data for sales points: the history entries of one CobrancaAdcPuntoVenta
 * within a date range, and every charge configured for a given PuntoVenta. Both methods build HQL
 * text, bind named parameters and return the list from the current session, ordered by entity id.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CobrancaAdcPuntoVentaDAO;
import com.lanbemex.ventaboletos.entidad.CobrancaAdcPuntoVenta;
import com.lanbemex.ventaboletos.entidad.CobrancaAdicionalHistorico;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("cobrancaAdcPuntoVentaHibernateDAO")
public class CobrancaAdcPuntoVentaHibernateDAO extends GenericHibernateDAO<CobrancaAdcPuntoVenta, Integer> implements CobrancaAdcPuntoVentaDAO {
	
	@Autowired
	public CobrancaAdcPuntoVentaHibernateDAO(	@Qualifier("sessionFactory")	
										SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override	
	public List<CobrancaAdicionalHistorico> buscaHistoricoCobranca(CobrancaAdcPuntoVenta cobranca, Date dataInicial, Date dataFinal) {
		List<CobrancaAdicionalHistorico> cobrancaHistorico = new ArrayList<CobrancaAdicionalHistorico>();
		
		StringBuilder sQuery = new StringBuilder();
		sQuery.append("SELECT   ")
		.append("   h     ")
		.append("FROM     ")
		.append("   CobrancaAdicionalHistorico h   ")
		.append("WHERE    ")
		.append("   h.cobrancaAdicional.cobrancaAddPuntoVenta_id = :cobrancaAdicionalId and ")
		.append("   h.dataRegistro between :dataInicial and :dataFinal   ")
		.append("ORDER BY ").append("   h.cobrancaAdicionalHistoricoID ");
		
		Query qr = getSession().createQuery(sQuery.toString());

		qr.setParameter("dataInicial", dataInicial);
		qr.setParameter("dataFinal", dataFinal);
		// A null cobranca binds 0 instead of being dereferenced, so the query still runs.
		qr.setParameter("cobrancaAdicionalId", cobranca == null ? 0 : cobranca.getCobrancaAddPuntoVenta_id().intValue());				
		
		cobrancaHistorico = qr.list();
			
		return cobrancaHistorico;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<CobrancaAdcPuntoVenta> buscarTodasAsCobrancas(PuntoVenta puntoVenta) {
		// A null puntoVenta yields null rather than an empty list, so callers must check for null.
		if(puntoVenta == null){
			return null;
		}
		
		List<CobrancaAdcPuntoVenta> cobrancaAdcList = new ArrayList<CobrancaAdcPuntoVenta>();
		
		StringBuilder sQuery = new StringBuilder();
		sQuery.append("SELECT   ")
		.append("   h     ")
		.append("FROM     ")
		.append("   CobrancaAdcPuntoVenta h   ")
		.append("WHERE    ")
		.append("   h.puntoVenta.puntoventaId = :puntoVentaId ")
		.append("ORDER BY ").append("   h.cobrancaAddPuntoVenta_id ");
		
		Query qr = getSession().createQuery(sQuery.toString());

		// Bound by the sales point's id to match the puntoVenta.puntoventaId path in the WHERE
		// clause.
		qr.setParameter("puntoVentaId", puntoVenta.getPuntoventaId());				
		
		cobrancaAdcList = qr.list();
		
		return cobrancaAdcList;
	}
}
