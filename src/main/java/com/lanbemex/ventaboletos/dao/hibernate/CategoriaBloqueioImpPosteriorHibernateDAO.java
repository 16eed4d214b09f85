/*
 * Gives CategoriaBloqueioImpPosterior the inherited generic Hibernate data access, with no extra
 * queries, wired to the sessionFactory bean through its constructor.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CategoriaBloqueioImpPosteriorDAO;
import com.lanbemex.ventaboletos.entidad.CategoriaBloqueioImpPosterior;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("categoriaBloqueioImpPosteriorDAO")
public class CategoriaBloqueioImpPosteriorHibernateDAO extends GenericHibernateDAO<CategoriaBloqueioImpPosterior, Integer> 
    implements CategoriaBloqueioImpPosteriorDAO {

    /**
     * The factory has to be set here because the inherited methods obtain their session from it.
     */
    @Autowired
    public CategoriaBloqueioImpPosteriorHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
        setSessionFactory(factory);
    }
}
