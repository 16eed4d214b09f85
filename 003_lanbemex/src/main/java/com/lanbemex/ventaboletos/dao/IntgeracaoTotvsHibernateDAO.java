package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.dao.hibernate.GenericHibernateDAO;
import com.lanbemex.ventaboletos.entidad.IntegracaoTotvs;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Registered under the bean name "IntgeracaoTotvsDAO", spelled as is; an injection point
 * qualifying by that name must use this exact spelling.
 */
@Repository("IntgeracaoTotvsDAO")
public class IntgeracaoTotvsHibernateDAO extends GenericHibernateDAO<IntegracaoTotvs, Integer>implements IntegracaoTotvsDAO {

    @Autowired
    public IntgeracaoTotvsHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
        // Required before any query, since the inherited Hibernate support resolves sessions only
        // through this factory.
        setSessionFactory(sessionFactory);
    }


}
