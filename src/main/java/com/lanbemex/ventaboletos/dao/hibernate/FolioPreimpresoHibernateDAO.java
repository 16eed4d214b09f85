/*
 * Finds the pre-printed folio setup for a station and company, choosing the most recently modified
 * active row.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.FolioPreimpresoDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.FolioPreimpreso;

import org.apache.commons.lang.math.NumberUtils;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("folioPreimpresoDAO")
public class FolioPreimpresoHibernateDAO extends GenericHibernateDAO<FolioPreimpreso, java.lang.Integer> implements FolioPreimpresoDAO {

    @Autowired
    public FolioPreimpresoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
        setSessionFactory(factory);
    }

	@Override
	public FolioPreimpreso buscaFolioPreImpressoEstacionImpresora(Estacion estacion, Empresa empresa) {
		StringBuffer hql = new StringBuffer();
		hql.append("   FROM FolioPreimpreso fp ");
		hql.append("  WHERE fp.estacion.estacionId = :estacionId ");
		hql.append("    AND fp.empresa.empresaId = :empresaId ");
		hql.append("    AND fp.activo = :activo ");
		// With the descending modification order and the one-row limit below, uniqueResult gets
		// the newest match and cannot fail with several rows. If nothing matches it returns null.
		hql.append("  ORDER BY fecmodif DESC ");
		
		Query query = getSession().createQuery(hql.toString());
		query.setParameter("activo", Boolean.TRUE);
		query.setParameter("estacionId", estacion.getEstacionId());
		query.setParameter("empresaId", empresa.getEmpresaId());
		query.setMaxResults(NumberUtils.INTEGER_ONE);
		
		return (FolioPreimpreso) query.uniqueResult();
	}
  
}
