/*
 * Hibernate repository for the records that tie a route connection control to one route's stops.
 * validarConexioneRutasExistentes checks with native SQL whether a fully active connection already
 * exists. buscarPorConexionRutaCtrl filters active records by control and route through Criteria.
 * The three buscarTodasLocalidades methods pass 'A', 'B' or 'C' to carregarParadas, which gathers
 * stops from a route's segment combinations. buscarLocalidadesPorConexionRutaConfAndEixo instead
 * reads the stops stored on the records themselves. Every method runs on the session from the
 * inherited getSession(), and the class keeps no state of its own.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConexionRutaTramoCtrlDAO;
import com.lanbemex.ventaboletos.entidad.ConexionRutaCtrl;
import com.lanbemex.ventaboletos.entidad.ConexionRutaTramoCtrl;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Tramo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Spring registers this under the bean name conexionRutaTramoCtrlDAO, and the entity's identifier
 * type is Long.
 */
@Repository("conexionRutaTramoCtrlDAO")
public class ConexionRutaTramoCtrlHibernateDAO extends GenericHibernateDAO<ConexionRutaTramoCtrl, Long> implements  ConexionRutaTramoCtrlDAO{

	/**
	 * Spring injects the bean named sessionFactory, and the constructor hands it to the base
	 * class, whose getSession() every query here uses.
	 */
	@Autowired
	public ConexionRutaTramoCtrlHibernateDAO(@Qualifier("sessionFactory")SessionFactory factory) {
		setSessionFactory(factory);
	}
	
	/**
	 * Walks four levels: route control, then segment control, then connection, then connection
	 * control. The routes must match at the top, the stops at the segment level and the segment
	 * ends at the connection control level. The arguments are written into the SQL text as their
	 * string form.
	 */
	@Override
	public boolean validarConexioneRutasExistentes(Integer rutaOrigenId, Integer rutaDestinoId, 
			Integer rutaDestinoCId,Integer paradaOrigenId, Integer paradaDestinoId,Integer origemTrechoId,Integer destinoTrechoId) {
		
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT *");
		sb.append("   FROM conexion_ruta_ctrl crt ");
		sb.append("			INNER JOIN conexion_ruta_tramo_ctrl crtl ON (crtl.conexionrutactrl_id = crt.conexionrutactrl_id) ");
		sb.append("			INNER JOIN conexion c ON (c.conexionrutatramoctrl_id = crtl.conexionrutatramoctrl_id) ");
		sb.append("			INNER JOIN conexion_ctrl cc ON (cc.conexionctrl_id = c.conexionctrl_id) ");
		sb.append("				WHERE crt.ruta_origen_id =  ").append(rutaOrigenId);
		sb.append("  				AND crt.ruta_destino_id = ").append(rutaDestinoId);
		sb.append("  				AND crt.ruta_destinoc_id = ").append(rutaDestinoCId);
		sb.append("  				AND crtl.origen_id = ").append(paradaOrigenId);
		sb.append("  				AND crtl.destino_id = ").append(paradaDestinoId);
		sb.append("  				AND cc.origen_id = ").append(origemTrechoId);
		sb.append("  				AND cc.destino_id = ").append(destinoTrechoId);
		// A row counts only if all four levels are active, so one inactive record anywhere in the
		// chain makes the combination count as nonexistent.
		sb.append(" and crt.activo = 1 and crtl.activo = 1  and c.activo =1 and cc.activo = 1");
		
		Query query = getSession().createSQLQuery(sb.toString());
		
		List<Object[]> list = query.list();
		
		// Only whether a row came back matters, and the selected columns are never read.
		return !list.isEmpty();
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public List<ConexionRutaTramoCtrl> buscarPorConexionRutaCtrl(ConexionRutaCtrl conexionRutaCtrl, Integer rutaId)
	{
		// The "ruta.rutaId" path compares the id of the associated route, with no explicit join
		// written here.
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("conexionRutaCtrl", conexionRutaCtrl));
		c.add(Restrictions.eq("ruta.rutaId", rutaId));
		
		return c.list();
	}
	
	@Override
	public List<Parada> buscarTodasLocalidadesOrigem(Integer conexionRutaConfId) {
		// 'A' makes carregarParadas join the control's origin route. 'B' and 'C' below join the
		// destination route and the rutaDestinoC route.
		return carregarParadas(conexionRutaConfId, 'A');
	}
	
	@Override
	public List<Parada> buscarTodasLocalidadesDestino(Integer conexionRutaConfId) {
		return carregarParadas(conexionRutaConfId, 'B');
	}
	
	@Override
	public List<Parada> buscarTodasLocalidadesDestinoC(Integer conexionRutaConfId) {
		return carregarParadas(conexionRutaConfId, 'C');
	}
	
	/**
	 * Selects the distinct active segments reachable from the chosen route of each active control
	 * in the configuration. It then returns both end stops of every segment. For example, segments
	 * X→Y and Y→Z give the stops X, Y and Z, three entries, because the Set drops the repeated Y.
	 */
	private List<Parada> carregarParadas(Integer conexionRutaConfId, char tipo) {
		StringBuilder sQuery = new StringBuilder();
		sQuery.append("SELECT DISTINCT t ");
		sQuery.append("FROM ConexionRutaCtrl ctrl ");
		// The switch only picks which route of the control is joined as r. The joins to
		// combinations and segments after it are shared.
		switch(tipo) {
			case 'A':
				sQuery.append("JOIN ctrl.rutaOrigen r ");
				break;
			case 'B':
				sQuery.append("JOIN ctrl.rutaDestino r ");
				break;
			case 'C':
				sQuery.append("JOIN ctrl.rutaDestinoC r ");
				break;
		}
		sQuery.append("JOIN r.rutaCombinacionList rc ");
		sQuery.append("JOIN rc.tramo t ");
		sQuery.append("WHERE ctrl.activo = 1 ");
		sQuery.append("AND rc.activo = 1 ");
		sQuery.append("AND t.activo = 1 ");
		sQuery.append("AND ctrl.conexionRutaConf.conexionRutaConfId = :conexionRutaConfId");
		
		Query qr = getSession().createQuery(sQuery.toString());
		qr.setParameter("conexionRutaConfId", conexionRutaConfId);
		@SuppressWarnings("unchecked")
		List<Tramo> listTramos = qr.list();
		// Duplicates are removed as far as Parada's equals and hashCode treat two instances as
		// equal.
		Set<Parada> paradas = new HashSet<Parada>();
		for(Tramo tramo : listTramos) {
			paradas.add(tramo.getOrigem());
			paradas.add(tramo.getDestino());
		}
		
		// The list comes from a HashSet, so its order is unspecified and can differ between calls.
		return new ArrayList<Parada>(paradas);
	}
	
	/**
	 * Reads the stops stored directly on the segment control records rather than deriving them
	 * from route segments. tipo picks two things: which stop to join, and which of the control's
	 * routes the record's route must equal. 'A' takes origin stops on the origin route. 'B' and
	 * 'C' take destination stops on the destination route and on rutaDestinoC.
	 */
	@Override
	public List<Parada> buscarLocalidadesPorConexionRutaConfAndEixo(Integer conexionRutaConfId, char tipo) {
		String filtro = "";
		String join = "";
		switch(tipo) {
			case 'A': 
				filtro = "AND ctrlt.ruta = ctrl.rutaOrigen ";
				join = "JOIN ctrlt.origen p ";
				break;
			case 'B': 
				filtro = "AND ctrlt.ruta = ctrl.rutaDestino ";
				join = "JOIN ctrlt.destino p ";
				break;
			case 'C': 
				filtro = "AND ctrlt.ruta = ctrl.rutaDestinoC ";
				join = "JOIN ctrlt.destino p ";
				break;
		}
		StringBuilder sQuery = new StringBuilder();
		sQuery.append("SELECT DISTINCT p ");
		sQuery.append("FROM ConexionRutaTramoCtrl ctrlt ");
		sQuery.append(join);
		sQuery.append("JOIN ctrlt.conexionRutaCtrl ctrl ");
		sQuery.append("WHERE ctrlt.activo = 1");
		sQuery.append("AND ctrl.activo = 1");
		// The configuration id is bound as a named parameter, while the tipo-dependent join and
		// filter are fixed strings chosen above.
		sQuery.append("AND ctrl.conexionRutaConf.conexionRutaConfId = :conexionRutaConfId ");
		sQuery.append(filtro);
		Query qr = getSession().createQuery(sQuery.toString());
		qr.setParameter("conexionRutaConfId", conexionRutaConfId);
		@SuppressWarnings("unchecked")
		List<Parada> paradas = qr.list();
		return paradas;
	}

}
