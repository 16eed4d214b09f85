/*
 * Deactivates IntegracaoTotvs records for a run: a Spring repository wired to the "sessionFactory"
 * bean runs one HQL bulk update that sets activo false on every record of the run's schema whose
 * date range covers the run's date.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.dao.hibernate.GenericHibernateDAO;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.IntegracaoTotvs;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("IntgeracaoTotvsDAO")
public class IntgeracaoTotvsHibernateDAO extends GenericHibernateDAO<IntegracaoTotvs, Integer>implements IntegracaoTotvsDAO {

    @Autowired
    public IntgeracaoTotvsHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
        setSessionFactory(sessionFactory);
    }

    @Override
    public void borrarByCorrida(Corrida corrida) {
        // A bulk update bypasses the session cache, so instances already loaded in this session
        // keep their old activo value.
        Query qrUpdate = getSession().createQuery("update IntegracaoTotvs set activo = :activo "
                + "where esquemaCorridaId = :esquemaCorridaId and fecInicio <= :feccorrida and fecFin >= :feccorrida");
        qrUpdate.setParameter("activo", Boolean.FALSE);
        // The run, its schema and its id must be non-null, or the call fails before any update
        // runs.
        qrUpdate.setParameter("esquemaCorridaId", corrida.getEsquemaCorrida().getEsquemacorridaId());
        // One date is bound to both bounds, so a range from day 2 to day 5 matches run dates 2
        // through 5 inclusive.
        qrUpdate.setParameter("feccorrida", corrida.getId().getFeccorrida());
        qrUpdate.executeUpdate();
    }

}
