/*
 * Reads and changes AbastoCentral ticket stock through Hibernate. Lookups filter by AIDF, sale
 * point, station, series and an inclusive range of preprinted folios, and most keep only rows with
 * activo true. Ranged lookups use HQL with named parameters, and the rest use Criteria. The bulk
 * methods reassign or insert whole lists in one current session, flushing and clearing in
 * fixed-size batches. One method writes a migration control row, and one bulk-deletes every row
 * tied to an AIDF.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.AbastoCentralDAO;
import com.lanbemex.ventaboletos.entidad.AbastoCentral;
import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.ControleEstoqueMigracao;
import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Property;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository(value = "abastoCentralDAO")
public class AbastoCentralHibernateDAO extends GenericHibernateDAO<AbastoCentral, Long> implements AbastoCentralDAO{

	@Autowired
	public AbastoCentralHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	@Override
	public List<AbastoCentral> obtenerTodos() {
		// Only the activo filter applies, so every active row of any sale point or station is
		// returned.
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<AbastoCentral> obtenerBilhetes(Aidf aidf, PuntoVenta origem) {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		
		c.add(Restrictions.eq("aidf", aidf));
		c.add(Restrictions.eq("puntoventa", origem));
		c.add(Restrictions.eq("activo", true));
		
		return c.list();
	}


	@SuppressWarnings("unchecked")
	@Override
	public List<AbastoCentral> obtenerBilhetes(Aidf aidf, String formInicial, String formFinal, PuntoVenta origem) {
	
		// The between test is inclusive at both ends, so folios "100" and "105" match 100 through
		// 105, six tickets if all exist.
		String queryStr = "from AbastoCentral act where act.aidf = :aidf and act.puntoventa = :puntoventa and act.activo = true and act.numfoliopreimpreso between :folioinicial and :foliofinal";
		Query query = this.getSession().createQuery(queryStr);
		// Ids are bound rather than entities, so aidf and origem must be non-null. Both folio
		// strings must parse as longs, or Long.valueOf throws NumberFormatException before any
		// query runs.
		query.setLong("aidf", aidf.getAidfId());
		query.setInteger("puntoventa", origem.getPuntoventaId());
		query.setLong("folioinicial", Long.valueOf(formInicial));
		query.setLong("foliofinal", Long.valueOf(formFinal));
		return query.list();

	}

	@Override
	@Transactional
	public void actualizaBilhetes(List<AbastoCentral> bilhetes,
			PuntoVenta destino) {
		// Uses the session bound to the transaction that @Transactional opens or joins, so all the
		// updates commit together.
		Session session = getSessionFactory().getCurrentSession();
		int count = 0;
		for(AbastoCentral bilhete: bilhetes){
			bilhete.setPuntoventa(destino);
		    session.update(bilhete);
		    count++;
		    // Every 20 updates, the pending SQL is written and the session cache is emptied, which
		    // keeps memory flat for long lists. With 45 tickets, flushes happen at 20 and 40, and
		    // the final flush below writes the last 5. Cleared tickets become detached, so later
		    // changes to them are not tracked.
		    if ((count % 20) == 0){
				session.flush();
		        session.clear();
			}
		 
		}
		session.flush();
	    session.clear();
	}

	@Override
	@Transactional
	public void suscribirBilhetes(List<AbastoCentral> bilhetes) {
		Session session = getSessionFactory().getCurrentSession();
		int count = 0;
		for(AbastoCentral bilhete: bilhetes){
		    session.save(bilhete);		    
		    // Same batching as actualizaBilhetes but every 50 inserts. The counter is
		    // pre-incremented, so the first flush comes right after the 50th save.
		    if (++count % 50 == 0) {
		        session.flush();
		        session.clear();
		    }
		}
		session.flush();
		session.clear();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<AbastoCentral> buscaBilhetesPorAidf(Aidf aidf) {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		// There is no activo filter here, so inactive tickets of the AIDF are returned too.
		c.add(Restrictions.eq("aidf", aidf));
		
		return c.list();
	}


	@SuppressWarnings("unchecked")
	@Override
	public List<AbastoCentral> obtenerBilhetesPorPuntoVenta(
			PuntoVenta puntoVentaBilhetes) {
		
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("puntoventa", puntoVentaBilhetes));
		c.add(Restrictions.eq("activo", true));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<AbastoCentral> obtenerBilhetesPorPuntoVenta(String formInicial,
			String formFinal, PuntoVenta puntoVentaBilhetes) {
		
		String queryStr = "from AbastoCentral act where act.puntoventa = :puntoventa and act.activo = true and act.numfoliopreimpreso between :folioinicial and :foliofinal";
		Query query = this.getSession().createQuery(queryStr);
		query.setInteger("puntoventa", puntoVentaBilhetes.getPuntoventaId());
		query.setLong("folioinicial", Long.valueOf(formInicial));
		query.setLong("foliofinal", Long.valueOf(formFinal));
		return query.list();
	
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<AbastoCentral> obtenerBilhetesPorPuntoVenta(
			PuntoVenta puntoVentaBilhetes, Estacion origem) {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("puntoventa", puntoVentaBilhetes));
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("estacion", origem));
		// Results come back ordered by preprinted folio, ascending.
		c.addOrder(Order.asc("numfoliopreimpreso"));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<AbastoCentral> obtenerBilhetesPorPuntoVenta(String numSerie, String formInicial,
			String formFinal, PuntoVenta puntoVentaBilhetes, Estacion origem) {
		
		String queryStr = "from AbastoCentral act where act.puntoventa = :puntoventa and act.numseriepreimpresa = :numseriepreimpresa and act.activo = true and act.numfoliopreimpreso between :folioinicial and :foliofinal";
		// A null origem drops the station condition, so tickets from any station within the series
		// and folio range match. The bind below sits under the same check, which keeps the query
		// text and its parameters in step.
		if(origem != null){
			queryStr += " and act.estacion = :estacion";
		}
			
		Query query = this.getSession().createQuery(queryStr);
		query.setInteger("puntoventa", puntoVentaBilhetes.getPuntoventaId());
		query.setString("numseriepreimpresa", numSerie);
		query.setLong("folioinicial", Long.valueOf(formInicial));
		query.setLong("foliofinal", Long.valueOf(formFinal));
		if(origem != null){
			query.setInteger("estacion", origem.getEstacionId());
		}
		return query.list();
	
	}
	
	

	@Override
	@Transactional
	public void actualizaBilhetes(List<AbastoCentral> bilhetes,
			Estacion destino) {
		Session session = getSessionFactory().getCurrentSession();
		int count = 0;
		for(AbastoCentral bilhete: bilhetes){
			// Moves each ticket to the destination station instead of a sale point, with the same
			// 20-row batching as the sale-point overload.
			bilhete.setEstacion(destino);
		    session.update(bilhete);
		    count++;
		    if ((count % 20) == 0){
				session.flush();
		        session.clear();
			}
		 
		}
		session.flush();
	    session.clear();
	}

	@Override
	public void gravaControleEstoqueMigracao(PuntoVenta puntoVenta, Date fecmodif, Integer usuarioId) {
		
		// This method has no @Transactional of its own, so it relies on a session already bound by
		// the caller's transaction. The new row is flushed at once.
		Session session = getSessionFactory().getCurrentSession();
		ControleEstoqueMigracao ctrlMigracao = new ControleEstoqueMigracao(puntoVenta, fecmodif, usuarioId);
		session.save(ctrlMigracao);
		session.flush();
		session.clear();
	}	
	
	@SuppressWarnings("unchecked")
	@Override
	public List<String> buscarSeriesBilhetesPorEstacion(Estacion estacion) {
		
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		// Only distinct series strings are projected, so the list holds Strings rather than
		// entities, sorted ascending.
		c.setProjection(Projections.distinct(Property.forName("numseriepreimpresa")));
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("estacion", estacion));
		c.addOrder(Order.asc("numseriepreimpresa"));
		return c.list();
	}

	@Override
	public void borrarLosQueTienenAIDF(Aidf aidf) {		

		// The bulk HQL delete runs in the database and bypasses the session cache, so
		// AbastoCentral objects of this AIDF that are already loaded stay in memory. The aidf
		// argument must be non-null.
		String hql = " delete from AbastoCentral "
				+ " where aidf.aidfId = " + aidf.getAidfId();
		
		Query sq = this.getSession().createQuery(hql);
		sq.executeUpdate();		  
		
	}	
	
	
}
