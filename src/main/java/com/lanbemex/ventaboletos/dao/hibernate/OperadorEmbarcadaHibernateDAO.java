/*
 * Looks up operator data through Hibernate. Three Criteria queries return active OperadorEmbarcada
 * entities: all of them, one by id, or one by its linked user. A native SQL query maps a user's
 * sale point into a PuntoVentaVO. Each method sets the inherited start field before querying and
 * passes it to printInfo for a debug log line afterwards.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.OperadorEmbarcadaDAO;
import com.lanbemex.ventaboletos.entidad.OperadorEmbarcada;
import com.lanbemex.ventaboletos.entidad.PuntoVentaVO;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.SQLQuery;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.hibernate.type.IntegerType;
import org.hibernate.type.StringType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("operadorEmbarcadaDAO")
public class OperadorEmbarcadaHibernateDAO extends GenericHibernateDAO<OperadorEmbarcada, Long> implements OperadorEmbarcadaDAO {

	private static Logger log = LogManager.getLogger(OperadorEmbarcadaHibernateDAO.class);

	@Autowired
	public OperadorEmbarcadaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		// Hands the factory qualified as sessionFactory to the base class setter, ahead of any
		// getSession() call below.
		setSessionFactory(factory);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<OperadorEmbarcada> buscarTodosOperadores(){
		
		start = System.currentTimeMillis();
		
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Only rows with activo true are kept, so with no active operators the result is an empty
		// list.
		c.add(Restrictions.eq("activo", true));
		
		List<OperadorEmbarcada>retorno=c.list();
		
		log.debug(printInfo("buscarOperadorEmbarcadaPorUsuario", start));
		
		return retorno;
	}
	
	@Override
	public OperadorEmbarcada burcarOperadorPorId(Long operadorEmbarcadaID){
		
		start = System.currentTimeMillis();
		
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("operadorEmbarcadaId", operadorEmbarcadaID));
		
		// uniqueResult gives null when no active row has this id, and Hibernate throws
		// NonUniqueResultException if more than one matches.
		OperadorEmbarcada retorno=(OperadorEmbarcada) c.uniqueResult();
		
		log.debug(printInfo("burcarOperadorPorId", start));
		
		return retorno;
	}

	@Override
	public OperadorEmbarcada buscarOperadorEmbarcadaPorUsuario(Integer idUsuario) {

		start = System.currentTimeMillis();

		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		// Filters through the usuario association's usuarioId property; null and duplicate matches
		// behave as in burcarOperadorPorId.
		c.add(Restrictions.eq("usuario.usuarioId", idUsuario));
		
		OperadorEmbarcada op = (OperadorEmbarcada) c.uniqueResult();
		
		log.debug(printInfo("buscarOperadorEmbarcadaPorUsuario", start));
		
		return op;
	}

	@Override
	public PuntoVentaVO getPuntoVentaVO(Integer operador) {

		start = System.currentTimeMillis();
		
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT ");
		sb.append(" PV.PUNTOVENTA_ID AS puntoventaId, ");
		sb.append(" PV.NOMBPUNTOVENTA AS nombpuntoventa ");
		sb.append(" FROM ");
		sb.append(" USUARIO_UBICACION USU ");
		sb.append(" INNER JOIN PUNTO_VENTA PV ON USU.PUNTOVENTA_ID = PV.PUNTOVENTA_ID ");
		sb.append("  WHERE ");
		sb.append("  USU.USUARIO_ID = :usuario_id ");
		sb.append(" AND USU.ACTIVO = 1 AND PV.ACTIVO = 1 ");
		sb.append(" AND  USU.padrao=1 ");

		// addScalar fixes the column types to Integer and String, and the aliases must match
		// PuntoVentaVO property names for the AliasToBeanResultTransformer to fill the bean.
		SQLQuery sql = getSession().createSQLQuery(sb.toString())		
				.addScalar("puntoventaId",IntegerType.INSTANCE)
				.addScalar("nombpuntoventa",StringType.INSTANCE);
		// The operador argument is bound as the USUARIO_ID value.
		sql.setInteger("usuario_id", operador);

		sql.setResultTransformer(new AliasToBeanResultTransformer(PuntoVentaVO.class));
		
		// Both rows must be active and the link must have padrao=1; two such rows for one user
		// make uniqueResult throw.
		PuntoVentaVO puntoVentaVO=(PuntoVentaVO) sql.uniqueResult();
		
		log.debug(printInfo("getPuntoVentaVO", start));
		
		return puntoVentaVO;
	}

}
