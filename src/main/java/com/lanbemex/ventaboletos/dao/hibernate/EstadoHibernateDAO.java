/*
 * Reads Estado records through Hibernate. The queries cover listing active states, matching by
 * name, country or code, finding states that a company has no active tax entry for, and working
 * out the time zone and daylight-saving offsets for a point of sale or a stop. The two public
 * offset methods only choose which id to pass to one private native-SQL method. That method picks
 * the join path from the id, maps the first row into an Estado, and returns a map keyed
 * "tiempohorhuso" and "tiempohorverano".
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EstadoDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.Pais;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.hibernate.type.DateType;
import org.hibernate.type.IntegerType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("estadoDAO")
public class EstadoHibernateDAO extends GenericHibernateDAO<Estado, Integer> implements EstadoDAO {

	/**
	 * Used only by the offset lookup, which logs a failure instead of rethrowing it.
	 */
	private static Logger log = Logger.getLogger(EstadoHibernateDAO.class);
	@Autowired
	public EstadoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	public List<Estado> obtenerTodos(){
		Criteria c = super.getSession().createCriteria(super.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.addOrder(Order.asc("nombestado"));
		return c.list();
	}
	/**
	 * The name must match exactly and belong to the given country. Only active states are
	 * returned.
	 */
	public List<Estado> buscar(String nombestado, Pais pais){
		Criteria c = super.getSession().createCriteria(super.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("nombestado", nombestado));
		c.add(Restrictions.eq("pais", pais));
		return c.list();
	}

	/**
	 * HQL that keeps active states whose id does not appear among the active EmpresaImposto rows
	 * of this company, sorted by name. For example, if the company has taxes for two states, every
	 * other active state is returned. The tabs and spaces in the string do not affect the query.
	 */
	public List<Estado> buscarNotInEmpresaImposto(Empresa empresa){
		
		StringBuilder sb = new StringBuilder();
		sb.append(" select es \t\t\t\t");
		sb.append(" from Estado es \t\t\t");
		sb.append(" where es.activo = 1  \t");
		sb.append(" \tand es.estadoId not in ( ");
		sb.append(" \t\tselect ei.estado.estadoId from EmpresaImposto ei ");
		sb.append(" \t\twhere ei.activo = 1 and ei.empresa.empresaId =:empresaId  ");
		sb.append("\t\t\t)");
		sb.append(" order by es.nombestado");
		
		 Query query = super.getSession().createQuery(sb.toString());
		 query.setParameter("empresaId", empresa.getEmpresaId());
		 List<Estado> lsEstado = query.list();
		 
		 return lsEstado;
	}
	/**
	 * Exact match on the state code among active states. The result is a list, so codes that
	 * repeat across rows are all returned.
	 */
	public List<Estado> buscarCveEstado(String cveEstado){
		Criteria c = super.getSession().createCriteria(super.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("cveestado", cveEstado));
		return c.list();
	}
	
	/**
	 * Passes null for the point of sale, so the lookup joins through the stop table only.
	 */
	@Override
	public Map<String, Integer> getConfiguracoesFusoVeraoParada(Integer paradaId, Date data) {
		return getConfiguracoesFusoVerao(null, paradaId, data);
	}

	@Override
	public Map<String, Integer> getConfiguracoesFusoVeraoPuntoventa(Integer puntoventaId, Date data) {
		// Passes null for the stop, so the lookup joins through colonia and punto_venta only.
		return getConfiguracoesFusoVerao(puntoventaId, null, data);
	}

	
	/**
	 * Metodos responsaveis por retornar as configuracoes relacionadas a horario de verao.
	 * Apenas um parametro deve ser passado.
	 * Retorna um mapa, vazio quando nada se aplica, com o fuso e, se a data cair no periodo de verao, o tempo de horario de verao.
	 * @param puntoventaId
	 * @param paradaId
	 * @param data
	 * @return
	 */
	private Map<String, Integer> getConfiguracoesFusoVerao(Integer puntoventaId, Integer paradaId, Date data){
		Map<String, Integer> retorno = new HashMap<>();
		
		// With neither id the method returns an empty map and never touches the database.
		if(puntoventaId == null && paradaId == null){
			return retorno;
		}
		
		// data must not be null: setTime runs before the try block, so a null date throws out of
		// the method instead of being logged.
		Calendar dataServidorFuso = new GregorianCalendar();
		dataServidorFuso.setTime(data);
		
		StringBuilder sql = new StringBuilder();
		sql.append(" select e.tiempohorhuso as tiempoHorHuso, e.tiempohorverano as tiempoHorVerano, ");
		sql.append(" e.feciniciohorverano as fecInicioHorVerano, e.fecfinohorverano as fecFinoHorVerano ");
		sql.append(" from estado e");
		sql.append(" join ciudad c on c.estado_id = e.estado_id");
		// A point of sale reaches its state through colonia and then city, while a stop links to
		// its city directly.
		if(puntoventaId != null){
			sql.append(" join colonia o on o.ciudad_id = c.ciudad_id");
			sql.append(" join punto_venta p on p.colonia_id = o.colonia_id");
		}
		if(paradaId != null){
			sql.append(" join parada p on c.ciudad_id = p.ciudad_id");
		}
		sql.append(" where e.activo = 1");
		if(puntoventaId != null){
			sql.append(" and p.puntoventa_id = :puntoventaId");
		}
		if(paradaId != null){
			sql.append(" and p.parada_id = :paradaId");
		}
		try{
			// addScalar fixes the Java type of each alias. The transformer then fills Estado
			// properties with matching names, so each alias has to match an Estado property name
			// exactly.
			Query qr = super.getSession().createSQLQuery(sql.toString())
					.addScalar("tiempoHorHuso",IntegerType.INSTANCE)
					.addScalar("tiempoHorVerano",IntegerType.INSTANCE)
					.addScalar("fecInicioHorVerano", DateType.INSTANCE)
					.addScalar("fecFinoHorVerano", DateType.INSTANCE)
					.setResultTransformer(new AliasToBeanResultTransformer(Estado.class));			
			if(puntoventaId != null){
				qr.setParameter("puntoventaId", puntoventaId);
			}
			if(paradaId != null){
				qr.setParameter("paradaId", paradaId);
			}
			List<Estado> resultado = qr.list();
			// Only the first row is considered
			Iterator iterator = resultado.iterator();
			if(iterator.hasNext()){
				Estado estado = (Estado) iterator.next();
				Integer tiempohorhuso = estado.getTiempoHorHuso();
				Integer tiempohorverano = estado.getTiempoHorVerano();
				Date feciniciohorverano = estado.getFecInicioHorVerano();
				Date fecfinohorverano = estado.getFecFinoHorVerano();
				
				// The time zone offset is added whenever it is set, whatever the date.
				if(tiempohorhuso != null){
					retorno.put("tiempohorhuso", tiempohorhuso);
				}
				// The daylight-saving window includes its start and excludes its end: a date equal
				// to the start date gets the offset, and a date equal to the end date does not.
				// The value stored may be null if the state has dates but no offset.
				if(fecfinohorverano != null && feciniciohorverano != null && (dataServidorFuso.getTime().equals(feciniciohorverano) ||
				   dataServidorFuso.getTime().after(feciniciohorverano)) && dataServidorFuso.getTime().before(fecfinohorverano)){
					retorno.put("tiempohorverano", tiempohorverano);
				}			
			}
		}catch(Exception e){
			log.error(e.getMessage(), e);			
		}
		return retorno;
	}
}
