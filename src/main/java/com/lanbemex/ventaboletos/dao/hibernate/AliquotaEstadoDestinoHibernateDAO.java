/*
 * Loads the active AliquotaEstadoDestino rows of one EmpresaImposto through an HQL query. The
 * constructor hands the Spring bean named sessionFactory to the GenericHibernateDAO base, which
 * supplies the session the query runs on.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.AliquotaEstadoDestinoDAO;
import com.lanbemex.ventaboletos.entidad.AliquotaEstadoDestino;
import com.lanbemex.ventaboletos.entidad.EmpresaImposto;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository ("aliquotaEstadoDestinoDAO")
public class AliquotaEstadoDestinoHibernateDAO extends GenericHibernateDAO<AliquotaEstadoDestino, Integer> implements AliquotaEstadoDestinoDAO {

	@Autowired
    public AliquotaEstadoDestinoHibernateDAO(@Qualifier("sessionFactory") final SessionFactory factory) {
        this.setSessionFactory(factory);
    }
	
	@Override
	public List<AliquotaEstadoDestino> getChildrens(EmpresaImposto parent) {
		// The HQL is built in pieces, and the embedded tabs and spaces are only whitespace. It
		// keeps rows with activo = 1 that belong to the given parent, ordered by their own id, so
		// repeated calls list rows in the same order.
		StringBuilder sb = new StringBuilder();
		
		sb.append(" select als from AliquotaEstadoDestino als \t\t\t");
		sb.append(" where als.activo = 1  \t");
		sb.append(" \tand als.empresaImposto.empresaImpostoId =:empresaImpostoId  ");
		sb.append(" \torder by als.aliquotaEstadoDestinoId  ");
		
		Query query = getSession().createQuery(sb.toString());
		
		// parent must be non-null. Its id is bound as a named parameter, not written into the
		// query text.
		query.setParameter("empresaImpostoId", parent.getEmpresaImpostoId());
		@SuppressWarnings("unchecked")
		List<AliquotaEstadoDestino> lsAliquotaEstadoDestino = query.list();
		
		return lsAliquotaEstadoDestino;
	}

}
