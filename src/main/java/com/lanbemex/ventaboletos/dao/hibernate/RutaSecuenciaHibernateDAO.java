package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.RutaSecuenciaDAO;
import com.lanbemex.ventaboletos.entidad.EsquemaAsiento;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaSecuencia;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for the stop sequence of a route: each active RutaSecuencia is one leg (tramo) of
 * the route at its position. The stretches between two stops are read off the route's ordered
 * sequence.
 */
@Repository("rutaSecuenciaDAO")
public class RutaSecuenciaHibernateDAO extends GenericHibernateDAO<RutaSecuencia, Integer> implements RutaSecuenciaDAO {

	@Autowired
	public RutaSecuenciaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<RutaSecuencia> buscarSecuenciaOrdenado(Ruta ruta) {
		// The rows are ordered by numsecuencia because numSecuencias walks them in this order to
		// decide which leg comes first.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("ruta", ruta));
		c.addOrder(Order.asc("numsecuencia"));
		return c.list();
	}

	/**
	 * The route's sequences are marked inactive, as the other deletions of the route's data are.
	 */
	@Override
	public int borrarSecuencias(Ruta ruta) {
		// Only rows that are still active are changed, and fecmodif is set to the current time.
		// The result is the number of rows changed, which is 0 when the route had no active
		// sequence.
		return getSession()
				.createQuery("update RutaSecuencia set activo = :inactivo, fecmodif = :fecmodif where ruta = :ruta and activo = :activo")
				.setParameter("inactivo", Boolean.FALSE)
				.setParameter("fecmodif", Calendar.getInstance().getTime())
				.setParameter("ruta", ruta)
				.setParameter("activo", Boolean.TRUE)
				.executeUpdate();
	}

	/**
	 * True when the route runs from the origin to the destination: a leg leaving the origin comes
	 * before, or is, a leg arriving at the destination.
	 */
	@Override
	public boolean paradaSecuenciaValida(Ruta ruta, Parada origen, Parada destino) {
		// Both stops must be non-null, since their ids are read here. An origin whose legs all
		// come after the destination's leg gives false.
		return !numSecuencias(ruta, origen.getParadaId(), destino.getParadaId()).isEmpty();
	}

	@Override
	public List<Short> obtenerNumRutaSecuenciaPorCorridaOrigemDestino(EsquemaCorrida esquemaCorrida, Parada paradaOrigem, Parada paradaDestino) {
		return numSecuencias(esquemaCorrida.getRuta(), paradaOrigem.getParadaId(), paradaDestino.getParadaId());
	}

	@Override
	public List<Short> obtenerNumRutaSecuenciaPorCorridaOrigemDestinoId(EsquemaCorrida esquemaCorrida, Integer paradaOrigemId, Integer paradaDestinoId) {
		return numSecuencias(esquemaCorrida.getRuta(), paradaOrigemId, paradaDestinoId);
	}

	/**
	 * The positions the seat is held on in the run: the stretch between the stops of each active
	 * seat row of the run that has both.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Integer> obtenerNumRutaSecuenciaOcupadaPorCorridaAsiento(EsquemaCorrida esquemaCorrida, String numAsiento) {
		Criteria c = getSession().createCriteria(EsquemaAsiento.class);
		c.add(Restrictions.eq("esquemaCorrida", esquemaCorrida));
		c.add(Restrictions.eq("numasiento", numAsiento));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		List<Integer> ocupadas = new ArrayList<Integer>();
		for (EsquemaAsiento esquemaAsiento : (List<EsquemaAsiento>) c.list()) {
			// Seat rows that lack either stop are skipped, so they add no positions.
			if (esquemaAsiento.getParada() != null && esquemaAsiento.getDestino() != null) {
				for (Short numSecuencia : numSecuencias(esquemaCorrida.getRuta(), esquemaAsiento.getParada().getParadaId(),
						esquemaAsiento.getDestino().getParadaId())) {
					// Positions are widened to int. The same position can appear more than once
					// when two seat rows of the run cover overlapping stretches.
					ocupadas.add(numSecuencia.intValue());
				}
			}
		}
		return ocupadas;
	}

	/**
	 * The positions of the legs from the first one leaving the origin to the first later one
	 * arriving at the destination; empty when the route has no such stretch.
	 */
	private List<Short> numSecuencias(Ruta ruta, Integer origemId, Integer destinoId) {
		List<Short> numSecuencias = new ArrayList<Short>();
		boolean dentro = false;
		for (RutaSecuencia rutaSecuencia : buscarSecuenciaOrdenado(ruta)) {
			// Only the first leg leaving the origin opens the stretch. Once inside, later legs
			// from the same stop do not restart it.
			if (!dentro && rutaSecuencia.tieneOrigen(origemId)) {
				dentro = true;
			}
			if (dentro) {
				numSecuencias.add(rutaSecuencia.getNumsecuencia());
				// The leg that opened the stretch is also tested for the destination, so a single
				// leg from origin to destination gives one position. Example: legs 1 A-B, 2 B-C
				// and 3 C-D, with origin B and destination D, give [2, 3].
				if (rutaSecuencia.tieneDestino(destinoId)) {
					return numSecuencias;
				}
			}
		}
		// A new empty list is returned, not the partial one, so a stretch that never reaches the
		// destination reports no positions.
		return new ArrayList<Short>();
	}

}
