/*
 * Reads and updates bus-run schedule schemas (EsquemaCorrida) through the inherited Hibernate
 * session, using Criteria queries, HQL and native SQL as each lookup needs. Every read query keeps
 * only rows with activo set, and several also join the linked operational scheme to test its
 * validity window (fecniciovigencia to fecfinvigencia) against a date. Links between schemas, such
 * as second or third floor runs and the rebote link, are found by reverse lookup: the method
 * searches for the other schema whose link field points at the given one. The class keeps no state
 * of its own, so its methods can be called in any order.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EsquemaCorridaDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.EsquemaOperacional;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.RolOperativo;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.math.NumberUtils;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository("esquemaCorridaDAO")
public class EsquemaCorridaHibernateDAO extends
		GenericHibernateDAO<EsquemaCorrida, Integer> implements
		EsquemaCorridaDAO {

	@Override
	public List<EsquemaCorrida> obtenerTodos() {

		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		return c.list();
	}
	/**
	 * Spring injects the bean named "sessionFactory", and every query below opens its session from
	 * it.
	 */
	@Autowired
	public EsquemaCorridaHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	@Override
	public List<EsquemaCorrida> buscarPorEmpresaCorrida(Empresa empresa) {
		StringBuilder sb = new StringBuilder();
		// The unqualified activo resolves to the EsquemaCorrida alias, so inactive schemas of the
		// company are left out.
		sb.append("from EsquemaCorrida ec where ec.empresa.empresaId= :empresaId and activo = 1");

		Query qry = getSession().createQuery(sb.toString());
		qry.setInteger("empresaId", empresa.getEmpresaId());

		return qry.list();
	}

	@Override
	public List<EsquemaCorrida> buscarPorEmpresaCorridaAtiva(Empresa empresa, Date dataGeracaoInicial,
			Date dataGeracaoFinal) {
		StringBuilder sb = new StringBuilder();
		sb.append("from EsquemaCorrida ec where ec.empresa.empresaId= :empresaId and activo = 1");
		// A null indCorridaDesativada counts as not deactivated, just like 0.
		sb.append("  and (ec.indCorridaDesativada is null or ec.indCorridaDesativada = 0) ");
		 // A schema matches when either generation date falls inside the operational validity
		 // window, or when the window starts between the two dates.
		 sb.append("  and ( :dataGeracaoInicial between ec.esquemaOperacional.fecniciovigencia and ec.esquemaOperacional.fecfinvigencia  ");
		 sb.append(" \tor :dataGeracaoFinal   between ec.esquemaOperacional.fecniciovigencia and ec.esquemaOperacional.fecfinvigencia ");
		 // Example: with a validity window of day 10 to day 20 and generation dates 5 to 25,
		 // neither date falls inside the window, but the window start (10) lies between them, so
		 // the schema still matches.
		 sb.append(" \tor ec.esquemaOperacional.fecniciovigencia between :dataGeracaoInicial and :dataGeracaoFinal )");

		Query qry = getSession().createQuery(sb.toString());
		qry.setInteger("empresaId", empresa.getEmpresaId());
		// setDate binds only the date part, so the time of day in the arguments plays no part in
		// the comparison.
		qry.setDate("dataGeracaoInicial", dataGeracaoInicial);
		qry.setDate("dataGeracaoFinal", dataGeracaoFinal);

		return qry.list();
	}
	
	@Override
	public List<EsquemaCorrida> buscarPorEsquemaOperacional(EsquemaOperacional eo) {

		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("esquemaOperacional", eo));
		c.add(Restrictions.eq("activo", true));

		return c.list();
	}
	
	@Override
	public EsquemaCorrida obtenerByEsquemaCorrida(Integer numCorrida) {

		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("numCorrida", numCorrida));
		c.add(Restrictions.eq("activo", true));

		// If several active schemas share the run number, the first row the database returns is
		// used, and an empty result gives null.
		List result = c.list();
		
		if (!result.isEmpty()){
			return (EsquemaCorrida) result.get(NumberUtils.INTEGER_ZERO);
		} else {			
			return null;
		}

	}
	
	@Override
	public List<EsquemaCorrida> buscar(Marca marca, RolOperativo rolOperativo, Ruta ruta, ClaseServicio claseServicio) {
		
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("ruta", ruta));
		c.add(Restrictions.eq("marca", marca));
		c.add(Restrictions.eq("claseServicio", claseServicio));
		c.add(Restrictions.eq("rolOperativo", rolOperativo));
		
		return c.list();
	}

	@Override
	public List<EsquemaCorrida> buscarPorRuta(Ruta ruta) {
		
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("ruta", ruta));
		
		return c.list();
	}

	@Override
	public boolean esHijoRebote(EsquemaCorrida esquemaCorrida) {
		
		Criteria c = this.makeCriteria();
		c.setProjection(Projections.rowCount());
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("esquemaCorridaRebote", esquemaCorrida));
		// A row-count projection is used, so only the number of active schemas that name this one
		// as their rebote is read.
		Long cant = HibernateFix.count(c.list());
		return cant > 0l;
	}
	
	@Override
	public EsquemaCorrida buscarEsquemaPeloHijoRebote(EsquemaCorrida esquemaCorrida) {
		Criteria c = this.makeCriteria();
		c.add(Restrictions.eq("activo", true));
		// This compares esquemaCorridaRebote against the entity, as esHijoRebote does.
		c.add(Restrictions.eq("esquemaCorridaRebote", esquemaCorrida));
		List<EsquemaCorrida> primeiroPiso = c.list();
		if(primeiroPiso != null && !primeiroPiso.isEmpty()){
			return primeiroPiso.get(0);
		}
		return null;
	}

	/**
	 * True when another active schema records this schema's run number as its extra floor
	 * (numCorridaPisoExtra), which makes this schema the second floor of that one.
	 */
	@Override
	public boolean esSegundoPiso(EsquemaCorrida esquemaCorrida) {
		
		Criteria c = this.makeCriteria();
		c.setProjection(Projections.rowCount());
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("numCorridaPisoExtra", esquemaCorrida.getNumCorrida()));
		Long cant = HibernateFix.count(c.list());
		return cant > 0l;
	}
	
	/**
	 * Works like esSegundoPiso, but checks the second extra-floor field, numCorridaPisoExtra2.
	 */
	@Override
	public boolean esTerceiroPiso(EsquemaCorrida esquemaCorrida) {
		
		Criteria c = this.makeCriteria();
		c.setProjection(Projections.rowCount());
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("numCorridaPisoExtra2", esquemaCorrida.getNumCorrida()));
		Long cant = HibernateFix.count(c.list());
		return cant > 0l;
	}
	
	/**
	 * Returns the first-floor schema that points to this run through numCorridaPisoExtra, or null
	 * if none does, and pairs with esSegundoPiso.
	 */
	@Override
	public EsquemaCorrida buscarPrimeiroPisoPeloSegundo(EsquemaCorrida esquemaCorrida) {
		Criteria c = this.makeCriteria();
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("numCorridaPisoExtra", esquemaCorrida.getNumCorrida()));
		List<EsquemaCorrida> primeiroPiso = c.list();
		if(primeiroPiso != null && !primeiroPiso.isEmpty()){
			return primeiroPiso.get(0);
		}
		return null;
	}
	@Override
	public EsquemaCorrida buscarPrimeiroPisoPeloTerceiro(EsquemaCorrida esquemaCorrida) {
		Criteria c = this.makeCriteria();
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("numCorridaPisoExtra2", esquemaCorrida.getNumCorrida()));
		List<EsquemaCorrida> primeiroPiso = c.list();
		if(primeiroPiso != null && !primeiroPiso.isEmpty()){
			return primeiroPiso.get(0);
		}
		return null;
	}

	/**
	 * Both ends of the window are inclusive, and the operational scheme must itself be active.
	 * Example: a window from day 1 to day 31 matches a generation date of day 31.
	 */
	@Override
	public List<EsquemaCorrida> buscaDentroVigencia(Date dataGeracao) {
		Criteria c = this.makeCriteria();
		c.add(Restrictions.eq("activo", true));
		Criteria cEsquemaOperacional = c.createCriteria("esquemaOperacional");
		cEsquemaOperacional.add(Restrictions.le("fecniciovigencia", dataGeracao));
		cEsquemaOperacional.add(Restrictions.ge("fecfinvigencia", dataGeracao));
		cEsquemaOperacional.add(Restrictions.eq("activo", true));
		return c.list();
	}

	@Override
	public List<EsquemaCorrida> buscaDentroVigenciaQtdeDiasNull(Date dataGeracao) {
		Criteria c = this.makeCriteria();
		c.add(Restrictions.eq("activo", true));
		// Same as buscaDentroVigencia, but keeps only schemas with no day count for generation.
		c.add(Restrictions.isNull("cantDiasGeneracion"));
		Criteria cEsquemaOperacional = c.createCriteria("esquemaOperacional");
		cEsquemaOperacional.add(Restrictions.le("fecniciovigencia", dataGeracao));
		cEsquemaOperacional.add(Restrictions.ge("fecfinvigencia", dataGeracao));
		cEsquemaOperacional.add(Restrictions.eq("activo", true));
		return c.list();
	}

	@Override
	public boolean buscarEsquemaCorridaExisteTramo(Tramo tramo) {
		// The join on esquemaTramoList does not filter on the leg's own activo, unlike existe, so
		// inactive legs also count.
		Criteria c = this.makeCriteria();
		c.add(Restrictions.eq("activo", true));
		Criteria cEsquemaOperacional = c.createCriteria("esquemaTramoList");
		cEsquemaOperacional.add(Restrictions.eq("tramo", tramo));
		if (c.list().isEmpty()) {
			return false;
		}else{
			return true;
		}
		
	}

	/**
	 * Returns the ids of active schemas on the route that have an active leg starting or ending at
	 * the stop. The join yields one row per matching leg, so an id can appear more than once.
	 */
	@Override
	public List<Integer> existe(Ruta ruta, Integer paradaId) {
		Criteria c = this.makeCriteria();
		c.add(Restrictions.eq("ruta", ruta));
		c.add(Restrictions.eq("activo", true));
		Criteria cEsquemaTramo =c.createCriteria("esquemaTramoList");
		cEsquemaTramo.add(Restrictions.eq("activo",true));
		Criteria cTramo= cEsquemaTramo.createCriteria("tramo");		
		Disjunction or = Restrictions.disjunction();
		or.add(Restrictions.eq("origem.paradaId", paradaId));
		or.add(Restrictions.eq("destino.paradaId", paradaId));
		cTramo.add(or);
		c.setProjection(Projections.property("esquemacorridaId"));
		return c.list();
	}
	
	/**
	 * The end of validity is compared with the current instant, so a scheme that ends earlier
	 * today no longer qualifies. At most one row is fetched, and with no ordering it is the first
	 * one the database returns.
	 */
	@Override
	public EsquemaCorrida buscaEsquemaPorRuta(Ruta ruta) {
		Criteria c = this.makeCriteria();
		c.add(Restrictions.eq("ruta", ruta));
		c.add(Restrictions.eq("activo", true));
		c.setFirstResult(0);
		c.setMaxResults(1);
		c.createCriteria("esquemaOperacional").add(
				Restrictions.ge("fecfinvigencia", new Date()));
		
		List<EsquemaCorrida> lsEsquemaCorrida =  c.list();
		return lsEsquemaCorrida.isEmpty() ? null : lsEsquemaCorrida.get(0);
	}

	/**
	 * Unlike buscaEsquemaPorRuta, this ignores the validity dates and matches on route id and run
	 * number.
	 */
	@Override
	public EsquemaCorrida buscaEsquemaPorRutaSemVigencia(Integer rutaId, Integer numCorrida) {
		Criteria c = this.makeCriteria();
		c.add(Restrictions.eq("ruta.rutaId", rutaId));
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("numCorrida", numCorrida));
		c.setFirstResult(0);
		c.setMaxResults(1);
		
		List<EsquemaCorrida> lsEsquemaCorrida =  c.list();
		return lsEsquemaCorrida.isEmpty() ? null : lsEsquemaCorrida.get(0);
	}

	@Override
	public Integer buscaEsquemaIdPorRutaSemVigencia(Integer rutaId, Integer numCorrida) {

		StringBuilder sql = new StringBuilder();
		sql.append(" select esquemacorrida_id ");
		sql.append(" from esquema_corrida ec ");
		sql.append(" where activo = 1 ");
		sql.append(" and ruta_id = :rutaId ");
		sql.append(" and numcorrida = :numCorrida ");
		
		Query qry = getSession().createSQLQuery(sql.toString());
		qry.setInteger("rutaId", rutaId);
		qry.setInteger("numCorrida", numCorrida);
		// Limiting the query to one row keeps uniqueResult from failing when several active rows
		// match.
		qry.setMaxResults(1);
		
		Object retorno = qry.uniqueResult();
		// The native query returns the numeric id as BigDecimal, which is turned into an Integer.
		// No row gives null.
		return retorno != null ? ((BigDecimal) retorno).intValue() : null; 
	}

	/**
	 * Reports whether any active schema already uses the given numbers.
	 */
	@Override
	public boolean buscarNumCorrida(Integer numCorrida, Integer numCorridaPisoExtra, boolean isDoublePiso) {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		Disjunction or = Restrictions.disjunction();
		if( isDoublePiso) {
			// Example: with numCorrida 100 and extra floor 101, a row matches when its numCorrida
			// is 100 or 101, or when its numCorridaPisoExtra is 100 or 101, so both numbers are
			// checked in both roles.
			or.add(Restrictions.or(Restrictions.eq("numCorridaPisoExtra", numCorridaPisoExtra),Restrictions.eq("numCorrida", numCorrida)));
			or.add(Restrictions.eq("numCorrida", numCorridaPisoExtra) );
			or.add(Restrictions.eq("numCorridaPisoExtra", numCorrida) );
		}else {
			or.add(Restrictions.eq("numCorrida", numCorrida) );
		}
		c.add(or);
		if (c.list().isEmpty()) {
			return false;
		}else{
			return true;
		}
	}

	/**
	 * uniqueResult returns null when nothing matches and throws when more than one active schema
	 * has this number.
	 */
	@Override
	public EsquemaCorrida buscarPeloNumCorrida(Integer numCorrida) {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("numCorrida", numCorrida));
		
		return (EsquemaCorrida) c.uniqueResult();
	}
	
	@Override
	public List<EsquemaCorrida> buscaDentroVigenciaQtdeDiasNotNull(Date dataGeracao) {
		Criteria c = this.makeCriteria();
		c.add(Restrictions.eq("activo", true));
		// Only the end of the window is checked, so schemes that have not started yet are
		// included, unlike in the null-count variant.
		c.add(Restrictions.isNotNull("cantDiasGeneracion"));
		Criteria cEsquemaOperacional = c.createCriteria("esquemaOperacional");
		cEsquemaOperacional.add(Restrictions.ge("fecfinvigencia", dataGeracao));
		cEsquemaOperacional.add(Restrictions.eq("activo", true));
		return c.list();
	}
	
	/**
	 * Marks every schema with this run number for integration again by setting integradototvs to 2
	 * and resetting its counter. With a brand, only that brand's rows change. The return value is
	 * the number of rows updated, and a BusinessException rolls back the transaction.
	 */
	@Override
	@Transactional(rollbackFor = BusinessException.class)
	public Integer atualizaServicoIntegracaoTotvs(Marca marca, Integer numcorrida ) throws BusinessException{
	    StringBuilder sb = new StringBuilder();
	    sb.append("  update esquema_corrida set integradototvs = 2, CONTADORINTEGRADOTOTVS = 0 ");
	    sb.append(" where NUMCORRIDA = :numcorrida ");
	    
	    // The brand clause and its parameter are added under the same condition, so the query
	    // never has a placeholder without a value.
	    if (marca != null) {
	    	sb.append(" and  MARCA_ID = :marcaId  ");
	    }
        SQLQuery query = this.getSession().createSQLQuery(sb.toString());
        
        if (marca != null) {
        	query.setInteger("marcaId", marca.getMarcaId().shortValue());
        }
		query.setInteger("numcorrida", numcorrida);
		Integer result = query.executeUpdate();
				
		return result;
	}
	
	@Override
	public String obterNumCorridaPorRutaId(Integer rutaId) {
		StringBuilder sb = new StringBuilder();
		
		sb.append("SELECT e.numcorrida FROM esquema_corrida e ");
		sb.append("INNER JOIN ruta r ON r.ruta_id=e.ruta_id ");
		sb.append("INNER JOIN esquema_operacional ep ON ep.esquemaoperacional_id=e.esquemaoperacional_id ");
		sb.append("WHERE e.activo=1 ");
		sb.append("AND e.ruta_id=:rutaId ");
		// Today's date at 00:00 is written into the SQL text, so a scheme whose validity ends
		// today still qualifies.
		sb.append("AND ep.fecfinvigencia>= to_date('" + new SimpleDateFormat("dd/MM/yyyy").format(new Date()) + " 00:00', 'dd/mm/yyyy hh24:mi')");
		
		SQLQuery sql = this.getSession().createSQLQuery(sb.toString());
		
		sql.setInteger("rutaId", rutaId);
		
		List<Object> results = sql.list();
        // With no ordering, the first row returned decides the result. The numeric column is read
        // as BigDecimal and returned as text, and no match gives null.
        if (results != null && !results.isEmpty()) {
        	
        	BigDecimal valorDecimal = (BigDecimal) results.get(0);
            return valorDecimal.toString();
        }
		
		return null;
	}
	
}
