/*
 * Keeps AbastoHisto history rows for AbastoCentral tickets. It lists active entries, deletes every
 * entry of one AIDF with a bulk HQL delete, and writes one new entry per ticket for a given
 * movement type. New entries are saved in the current session in batches, each stamped with the
 * current time and the logged-in user's id.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.AbastoHistoDAO;
import com.lanbemex.ventaboletos.entidad.AbastoCentral;
import com.lanbemex.ventaboletos.entidad.AbastoHisto;
import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.TipoMovimentacion;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value = "abastoHistoDAO")
public class AbastoHistoHibernateDAO extends GenericHibernateDAO<AbastoHisto, Long> implements AbastoHistoDAO{

	@Autowired
	public AbastoHistoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}
	
	@Override
	public List<AbastoHisto> obtenerTodos() {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		return c.list();
	}
	
	@Override
	public void borrarLosQueTienenAIDF(Aidf aidf) {		

		String hql = " delete from AbastoHisto "
				+ " where aidf.aidfId = " + aidf.getAidfId();
		
		Query sq = this.getSession().createQuery(hql);
		sq.executeUpdate();		  
		
	}

	@Override
	public void grabaHistoricoBilhetes(List<AbastoCentral> bilhetes, TipoMovimentacion tipoMovimentacion) {
		Session session = getSessionFactory().getCurrentSession();
		int count = 0;
		for(AbastoCentral bilhete: bilhetes){
			// The time is taken once per ticket, so entries in a long list can differ slightly,
			// while the same value fills both date arguments of one entry.
			Date dataActual = Calendar.getInstance().getTime();
			AbastoHisto nuevoHistorico = new AbastoHisto(
						bilhete,
						tipoMovimentacion,
						dataActual,
						true,
						dataActual,
						UsuarioLogado.getUsuarioLogado().getUsuarioId()
					);					
		    session.save(nuevoHistorico);
		    count++;
		    // Flushes and clears after every 20 saves to keep the session small. The final flush
		    // below writes the remainder, for example 5 entries out of 45.
		    if ((count % 20) == 0){
				session.flush();
		        session.clear();
			}
		 
		}
		session.flush();
	    session.clear();
		
	}
}
