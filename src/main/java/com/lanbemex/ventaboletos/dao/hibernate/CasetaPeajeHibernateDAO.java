/*
 * Reads CasetaPeaje rows with Criteria and marks CasetaPeajeExcepcion rows inactive with HQL
 * updates. The reads filter on activo = true, and one of them also sorts by description and
 * removes duplicate roots. deletarVigencias deletes nothing: it sets each exception's activo to
 * false and records the modification date and user carried by the object passed in.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CasetaPeajeDAO;
import com.lanbemex.ventaboletos.entidad.CasetaPeaje;
import com.lanbemex.ventaboletos.entidad.CasetaPeajeExcepcion;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("casetaPeajeDAO")
public class CasetaPeajeHibernateDAO extends GenericHibernateDAO<CasetaPeaje, Integer> implements CasetaPeajeDAO {

	@Autowired
	public CasetaPeajeHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory){
		setSessionFactory(factory);
	}
	
	/**
	 * Busca todos os registros ativos
	 */
	public List<CasetaPeaje> obtenerTodos(){
		
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		c.add(Restrictions.eq("activo", true));
		
		return c.list();
		
	}  
	
	@Override
	public List<CasetaPeaje> buscarTodosOrdenadoPorDescricao() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		c.add(Restrictions.eq("activo", true));
		
		// The sort is ascending by desccaseta and happens in the SQL, before the distinct
		// transformer filters duplicates in memory.
		c.addOrder(Order.asc("desccaseta"));
		
		c.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
		
		return c.list();
	}

	@Override
	public List<CasetaPeaje> buscar(String casetaPeajeDesc) {
	   Criteria c = getSession().createCriteria(getPersistentClass());
	        c.add(Restrictions.eq("activo", true));
	        // This is plain equality on the whole description, so a partial text such as the first
	        // few letters matches nothing.
	        c.add(Restrictions.eq("desccaseta", casetaPeajeDesc));
	        return c.list();
	}
	


	/**
	 * Metodo q recebe uma coleccion de vigencias para deleta-las.
	 */
	@Override
	public void deletarVigencias(List<CasetaPeajeExcepcion> cpes) {
		
		for (CasetaPeajeExcepcion cpe : cpes) {
			// One update statement runs per element, so n exceptions cost n round trips and an
			// empty list runs none. Each element must already carry the fecmodif and usuarioId to
			// record, because they are read from it rather than computed here.
			String hql = " update CasetaPeajeExcepcion set activo = false," +
					" fecModif = :fecModif, usuarioId = :usuarioId" +
					" where casetaPeajeExcepcionId = "
					+ cpe.getCasetaPeajeExcepcionId(); 
			
			Query sq = this.getSession().createQuery(hql);
			
			sq.setTimestamp("fecModif", cpe.getFecmodif());
			sq.setInteger("usuarioId", cpe.getUsuarioId());
			
			sq.executeUpdate();
			
		}
		
		
	} 

}
