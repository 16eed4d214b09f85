/*
 * Repository bean for ConfiguracionProducto keyed by Long; it declares no queries, so every
 * operation comes from GenericHibernateDAO.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConfiguracionProductoDAO;
import com.lanbemex.ventaboletos.entidad.ConfiguracionProducto;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("configuracionProductoDAO")
public class ConfiguracionProductoHibernateDAO extends GenericHibernateDAO<ConfiguracionProducto, Long>
        implements ConfiguracionProductoDAO {

    /**
     * Spring supplies the sessionFactory-qualified factory, which is set on the base class before
     * use.
     */
    @Autowired
    public ConfiguracionProductoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
        super();
        this.setSessionFactory(sessionFactory);
    }

}
