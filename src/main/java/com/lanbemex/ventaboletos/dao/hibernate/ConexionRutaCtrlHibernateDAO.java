/*
 * Reads route connections through Hibernate. buscarConexionesValidas selects the active stretches
 * of active connections whose configuration is also active and turns each stretch into a
 * ConexionRutaVO carrying the route ids, numbers and descriptions of both ends. The no-argument
 * form delegates with both route ids null. buscarPorConexionConf lists the active connections of
 * one configuration.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConexionRutaCtrlDAO;
import com.lanbemex.ventaboletos.entidad.ConexionRutaConf;
import com.lanbemex.ventaboletos.entidad.ConexionRutaCtrl;
import com.lanbemex.ventaboletos.entidad.ConexionRutaTramoCtrl;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.vo.conexion.ConexionRutaVO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.math.NumberUtils;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Hibernate implementation of ConexionRutaCtrlDAO: the route connections (origin route, destination
 * route) and the stretches (ConexionRutaTramoCtrl) that join them.
 */
@Repository("conexionRutaCtrlDAO")
public class ConexionRutaCtrlHibernateDAO extends GenericHibernateDAO<ConexionRutaCtrl, Long> implements ConexionRutaCtrlDAO {

	/**
	 * Spring passes the bean named sessionFactory; the queries below open their session from it.
	 */
	@Autowired
	public ConexionRutaCtrlHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Both ids null means no route filter, so every valid connection comes back.
	 */
	@Override
	public List<ConexionRutaVO> buscarConexionesValidas() {
		return buscarConexionesValidas(null, null);
	}

	/**
	 * One row per active stretch of an active route connection whose configuration is active; a
	 * null route id leaves that side unfiltered.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<ConexionRutaVO> buscarConexionesValidas(Integer idOrigem, Integer idDestino) {
		StringBuilder hql = new StringBuilder();
		hql.append("select t from ConexionRutaTramoCtrl t join t.conexionRutaCtrl c join c.conexionRutaConf cf ");
		// The one :activo parameter is bound once and applies to all three entities.
		hql.append("where t.activo = :activo and c.activo = :activo and cf.activo = :activo ");
		// Each optional condition is appended here and bound below under the same test; binding a
		// name the query lacks, or leaving one unbound, makes Hibernate fail.
		if (idOrigem != null) {
			hql.append("and c.rutaOrigen.rutaId = :idOrigem ");
		}
		if (idDestino != null) {
			hql.append("and c.rutaDestino.rutaId = :idDestino ");
		}
		// Rows of one connection come out together and in stretch sequence, e.g. connection 7 with
		// sequences 1, 2, 3 before connection 8.
		hql.append("order by c.conexionRutaId, t.secuencia");

		Query query = getSession().createQuery(hql.toString());
		query.setParameter("activo", Boolean.TRUE);
		if (idOrigem != null) {
			query.setParameter("idOrigem", idOrigem);
		}
		if (idDestino != null) {
			query.setParameter("idDestino", idDestino);
		}

		List<ConexionRutaVO> conexiones = new ArrayList<ConexionRutaVO>();
		// Each stretch yields exactly one VO, so a connection with three stretches appears three
		// times.
		for (ConexionRutaTramoCtrl tramo : (List<ConexionRutaTramoCtrl>) query.list()) {
			ConexionRutaCtrl ctrl = tramo.getConexionRutaCtrl();
			ConexionRutaVO vo = new ConexionRutaVO(tramo.getOrigen(), tramo.getRuta());
			// The Long connection id is narrowed to int for the VO.
			vo.setConexionRutaCtrl(ctrl.getConexionRutaId().intValue());
			Ruta origem = ctrl.getRutaOrigen();
			// A connection without an origin route leaves the origin fields of the VO unset.
			if (origem != null) {
				vo.setRutaOrigenId(origem.getRutaId());
				// isDigits is true only for a non-empty all-digit string, so "105" becomes 105
				// while "105A", "" or null become null.
				vo.setNumRutaOrigen(NumberUtils.isDigits(origem.getNumRuta()) ? Integer.valueOf(origem.getNumRuta()) : null);
				vo.setDescLinhaOrigem(origem.getDescruta());
			}
			Ruta destino = ctrl.getRutaDestino();
			if (destino != null) {
				vo.setRutaDestinoId(destino.getRutaId());
				vo.setNumRutaDestino(NumberUtils.isDigits(destino.getNumRuta()) ? Integer.valueOf(destino.getNumRuta()) : null);
				vo.setDescLinhaDestino(destino.getDescruta());
			}
			// Stop descriptions are null when the stretch has no stop on that side.
			vo.setTramoOrigen(tramo.getOrigen() == null ? null : tramo.getOrigen().getDescparada());
			vo.setTramoDestino(tramo.getDestino() == null ? null : tramo.getDestino().getDescparada());
			conexiones.add(vo);
		}
		return conexiones;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<ConexionRutaCtrl> buscarPorConexionConf(ConexionRutaConf conexionRutaConf) {
		// Active connections of the configuration, in no set order.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("conexionRutaConf", conexionRutaConf));
		return c.list();
	}
}
