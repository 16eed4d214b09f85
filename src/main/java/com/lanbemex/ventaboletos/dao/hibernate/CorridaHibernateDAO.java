/*
 * Reads and writes bus runs (Corrida rows keyed by run id plus run date) through one Hibernate
 * session, using Criteria, HQL and native SQL. Most methods are lookups: each builds a query,
 * binds only the filters the caller passed, and returns entities, counts, or lightweight Corrida
 * and CorridaVO objects filled from projections. The writing paths are insertion with an optional
 * sequence-drawn equivalence id, soft deletion, resetting an integration flag, and segment
 * rewrites. The actualizaFecHusoFecVerano pair runs update statements supplied by SQLBuilder, and
 * the list version re-chains each segment's departure and arrival through the time-zone and summer
 * offsets of the states at its two ends. editarCorridaPorOutraCorrida copies times of day from a
 * pattern run through CorridaTramoDAO.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CorridaDAO;
import com.lanbemex.ventaboletos.dao.CorridaTramoDAO;
import com.lanbemex.ventaboletos.dao.sqlbuilder.SQLBuilder;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.CorridaTramo;
import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.utilerias.ActivoUtil;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.corrida.CorridaVO;
import com.lanbemex.ventaboletos.vo.secuencia.SecuenciaVO;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.hibernate.type.BooleanType;
import org.hibernate.type.IntegerType;
import org.hibernate.type.StringType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring repository named corridaDAO. The session, makeCriteria, suscribir and actualizacion used
 * below are inherited from the generic DAO typed on Corrida and its composite Corrida.Id.
 */
@Repository("corridaDAO")
public class CorridaHibernateDAO extends
		GenericHibernateDAO<Corrida, Corrida.Id> implements CorridaDAO {
	/**
	 * Supplies the update statements run by both actualizaFecHusoFecVerano methods; their named
	 * parameters must match the names bound there.
	 */
	@Autowired
	private SQLBuilder sqlBuilder;
	/**
	 * Hour, minute/second and millisecond values set on the end-of-day bound in
	 * cantCorridaGeneradasHoy.
	 */
	private static final Integer ULTIMA_HORA_DIA = 23;
	private static final Integer ULTIMO_MINUTO_SEGUNDO = 59;
	private static final Integer ULTIMO_MILLISEGUNDO = 99;
	/**
	 * Loads and saves run segments for editarCorridaPorOutraCorrida.
	 */
	@Autowired
	private CorridaTramoDAO corridaTramoDao;
	private static final Logger log = Logger.getLogger(CorridaHibernateDAO.class);

	/**
	 * Binds the DAO to the session factory bean qualified as sessionFactory; every query here runs
	 * on sessions from it.
	 */
	@Autowired
	public CorridaHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Counts rows whose composite id equals id, regardless of activo, and answers true when the
	 * count is above zero. HibernateFix.count turns the row-count projection list into a Long.
	 */
	@Override
	public Boolean existe(Corrida.Id id) {
		Criteria c = makeCriteria();
        c.setProjection(Projections.rowCount());
        c.add(Restrictions.eq("id", id));
        Long cant = HibernateFix.count(c.list());
        return cant > 0;		
	}
	/**
	 * Same count as existe, but it also requires activo to equal ActivoUtil.ATIVO, so an
	 * inactivated run reports false.
	 */
	@Override
	public Boolean existeActivo(Corrida.Id id) {
		Criteria c = makeCriteria();
        c.setProjection(Projections.rowCount());
        c.add(Restrictions.eq("id", id));
        c.add(Restrictions.eq("activo", ActivoUtil.ATIVO));
        Long cant = HibernateFix.count(c.list());
        return cant > 0;		
	}
	
	/**
	 * When the GERAR_CAMPO_EQUIVALENCIA_CORRIDA custom setting is enabled, takes the next value of
	 * the CORRIDA_EQUIVALENCIA_SEQ sequence and stores its text as equivalenciaId before the
	 * insert.
	 */
	@Override
	public Corrida suscribir(Corrida entity) {
	    if (ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.GERAR_CAMPO_EQUIVALENCIA_CORRIDA.getDescricao())) {
		    String sql = "SELECT CORRIDA_EQUIVALENCIA_SEQ.NEXTVAL FROM DUAL";
		    Object o = this.getSession().createSQLQuery(sql).uniqueResult();
		    entity.setEquivalenciaId(o.toString());
	    }

		Corrida corrida = super.suscribir(entity);
		// Flushing sends the pending insert to the database now, so constraint and SQL errors
		// surface from this call rather than at commit.
		this.getSession().flush();
		return corrida;
	}
	
	/**
	 * Returns runs dated strictly after the database's current timestamp whose bus uses the given
	 * seating diagram, joining Autobus by id. The diagram id is written into the HQL text as a
	 * number.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Corrida> buscarPorAutobusCorridasFuturas(DiagramaAutobus diagramaAutobus) {
		String hql =  
			" select co from Corrida co, " +
			"          Autobus ab " +
			" where ab.autobusId = co.autobus.autobusId " +
			" and ab.diagramaAutobus.diagramaautobusId = "+diagramaAutobus.getDiagramaautobusId()+" " +
			" and co.id.feccorrida > current_timestamp()";
		
		Query sq = getSession().createQuery(hql);
		
		List<Corrida> lsCorridas = sq.list();
		
		return lsCorridas;		
	}
	
	/**
	 * Same future-run lookup as buscarPorAutobusCorridasFuturas, but it reaches the diagram
	 * through the RolOperativo linked to the run instead of through its bus.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Corrida> buscarPorRolOperativoCorridasFuturas(DiagramaAutobus diagramaAutobus) {
		String hql =  
			" select co from Corrida co, " +
			"          RolOperativo rol " +
			" where rol.roloperativoId = co.rolOperativo.roloperativoId " +
			" and rol.diagramaAutobus.diagramaautobusId = "+diagramaAutobus.getDiagramaautobusId()+" " +
			" and co.id.feccorrida > current_timestamp()";
		
		Query sq = getSession().createQuery(hql);
		
		List<Corrida> lsCorridas = sq.list();
		
		return lsCorridas;		
	}
	
	/**
	 * Active runs whose run-date key equals value exactly; any time part carried by value takes
	 * part in the equality.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Corrida> buscarPorFecCorrida(Date value) {
		Criteria c = getSession().createCriteria(getPersistentClass());		
		c.add(Restrictions.eq("activo",ActivoUtil.ATIVO));
		c.add(Restrictions.eq("id.feccorrida", value));
		return c.list();
	}

	/**
	 * Number of active runs on the given route.
	 */
	@Override
	public Long count(Ruta ruta) {
		Criteria c = makeCriteria();
		c.add(Restrictions.eq("ruta", ruta));
		c.add(Restrictions.eq("activo", ActivoUtil.ATIVO));
		c.setProjection(Projections.rowCount());
		return HibernateFix.count(c.list());
	}
	
	/**
	 * Finds active runs whose id, read as text, starts with the digits of corridaId. Returns
	 * distinct lightweight Corrida objects that hold only id, origin and destination. An id of 12
	 * becomes the pattern '12%' and matches 12, 120 and 1234.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Corrida> verificarCorridaId(Integer corridaId) {
		StringBuilder hql = new StringBuilder();
		hql.append("select distinct ");
		hql
				.append("    new com.lanbemex.ventaboletos.entidad.Corrida(");
		hql.append("	c.id.corridaId, ");
		hql.append("	c.origem, ");
		hql.append("	c.destino) ");
		hql.append("from ");
		hql.append("	Corrida c ");
		hql.append("where ");
		hql.append("	1 = 1 ");
		hql.append("	and c.activo = 1 ");
		hql.append(" and cast(c.id.corridaId as string) like :corridaId ");
		hql.append(" group by ");
		hql.append("	c.id.corridaId, ");
		hql.append("	c.origem, ");
		hql.append("	c.destino) ");

		Query sq = getSession().createQuery(hql.toString());

		// Appending '%' to the digits forms the prefix pattern; a null id binds '%' alone, which
		// matches every run.
		if (corridaId != null)
			sq.setParameter("corridaId", corridaId.toString() + '%');
		else
			sq.setParameter("corridaId", '%');

		return sq.list();
	}
	
	/**
	 * All active runs with this id across every run date, one list entry per date.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Corrida> buscarPorId(Integer idCorrida) {
		Criteria c = getSession().createCriteria(getPersistentClass());		
		c.add(Restrictions.eq("activo", ActivoUtil.ATIVO));
		c.add(Restrictions.eq("id.corridaId", idCorrida));
		return c.list();
	}
	
	/**
	 * Active runs between the given origin and destination, with the given service class, whose
	 * departure falls in the window built from hora by getDiaGeracaoHoraIni and
	 * getDiaGeracaoHoraFim.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Corrida> buscarFiltro(Parada ori, Parada des, Date hora,ClaseServicio cs) {
		Criteria c = getSession().createCriteria(getPersistentClass());		
		c.add(Restrictions.eq("activo", ActivoUtil.ATIVO));
		c.add(Restrictions.eq("origem", ori));
		c.add(Restrictions.eq("destino", des));
		c.add(Restrictions.between(("fechorsalida"), getDiaGeracaoHoraIni(hora),getDiaGeracaoHoraFim(hora)));
		c.add(Restrictions.eq("claseServicio", cs));
		return c.list();
	}

	/**
	 * Reports whether an active run exists with these stops and class, a departure inside the
	 * window derived from hora, and the requested deck.
	 */
	@Override
	public boolean count(Parada ori, Parada des, Date hora, ClaseServicio cs, boolean pisoExtra) {
		Criteria c = makeCriteria();
		c.setProjection(Projections.rowCount());		
		c.add(Restrictions.eq("activo", ActivoUtil.ATIVO));
		c.add(Restrictions.eq("origem", ori));
		c.add(Restrictions.eq("destino", des));
		c.add(Restrictions.between(("fechorsalida"), getDiaGeracaoHoraIni(hora),getDiaGeracaoHoraFim(hora)));
		c.add(Restrictions.eq("claseServicio", cs));
		// pisoExtra true asks for deck 2. Otherwise it accepts any run not marked 2; the isNull
		// branch is needed because a SQL inequality never matches a null numPiso.
		if (pisoExtra) {
			c.add(Restrictions.eq("numPiso", 2));
		} else {			
			c.add(Restrictions.or(
					Restrictions.not(Restrictions.eq("numPiso", 2)),
					Restrictions.isNull("numPiso")));
		}		
		
		Long cant = HibernateFix.count(c.list());
		return cant > 0;
	}
    /**
     * Keeps the date, hour and minute of hora and zeroes seconds and milliseconds, so 14:35:27.450
     * becomes 14:35:00.000. The hour and minute copied from gAux are the ones hora already has.
     */
    private Date getDiaGeracaoHoraIni(Date hora) {    
        Date dataCorreta = new Date();
        GregorianCalendar gAux = new GregorianCalendar();
        gAux.setTime(hora);
        
        GregorianCalendar gcalendar = new GregorianCalendar();
        gcalendar.setTime(hora);
        gcalendar.set(GregorianCalendar.HOUR_OF_DAY, gAux.get(GregorianCalendar.HOUR_OF_DAY));
        gcalendar.set(GregorianCalendar.MINUTE, gAux.get(GregorianCalendar.MINUTE));
        gcalendar.set(GregorianCalendar.SECOND, NumberUtils.INTEGER_ZERO);    
        gcalendar.set(GregorianCalendar.MILLISECOND, NumberUtils.INTEGER_ZERO); 
        
        dataCorreta = gcalendar.getTime();    
        return dataCorreta;
    }	 
    /**
     * Builds the upper bound of the departure window from the same minute as getDiaGeracaoHoraIni,
     * with seconds zeroed and the millisecond field set from ULTIMA_HORA_DIA.
     */
    private Date getDiaGeracaoHoraFim(Date hora) {    
        Date dataCorreta = new Date();
        GregorianCalendar gAux = new GregorianCalendar();
        gAux.setTime(hora);
        
        GregorianCalendar gcalendar = new GregorianCalendar();
        gcalendar.setTime(hora);
        gcalendar.set(GregorianCalendar.HOUR_OF_DAY, gAux.get(GregorianCalendar.HOUR_OF_DAY));
        gcalendar.set(GregorianCalendar.MINUTE, gAux.get(GregorianCalendar.MINUTE));
        gcalendar.set(GregorianCalendar.SECOND, NumberUtils.INTEGER_ZERO);    
        gcalendar.set(GregorianCalendar.MILLISECOND, ULTIMA_HORA_DIA);    
        
        dataCorreta = gcalendar.getTime();    
        return dataCorreta;
    }	
    
	/**
	 * Builds HQL with one clause per non-null filter, then binds the same names in a second pass.
	 * The two passes must stay in step, because Hibernate rejects a named parameter that is left
	 * unbound or that is bound without appearing in the query. Rows are distinct lightweight
	 * Corridas of brand, id, stops, class and scheduled time, ordered by id and then time. The
	 * hour bounds apply to the control record's horario, not to the run date.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Corrida> buscarDistinct(Parada ori, Parada des, Date horaSalidaInicio, Date horaSalidaFin, ClaseServicio cs,Integer corridaId) {
		StringBuilder hql = new StringBuilder("");
		hql.append("select distinct ");
		hql.append("    new com.lanbemex.ventaboletos.entidad.Corrida(");
		hql.append("	c.marca, ");		
		hql.append("	c.id.corridaId, ");
		hql.append("	c.origem, ");
		hql.append("	c.destino, ");
		hql.append("	c.claseServicio, ");
		hql.append("	c.corridaCtrl.horario) ");
		hql.append("from ");
		hql.append("	Corrida c ");
		hql.append("where ");
		hql.append("	1 = 1 ");
		if (ori != null)
			hql.append("	and c.origem = :origen ");		
		if (des != null)
			hql.append("	and c.destino = :destino");
		if (cs != null)
			hql.append("	and c.claseServicio = :claseServicio ");
		if (corridaId != null)
			hql.append("	and c.id.corridaId = :corridaId ");
		if (horaSalidaInicio != null)
			hql.append("	and c.corridaCtrl.horario >= :horaSalidaInicio");
		
		if (horaSalidaFin != null)
			hql.append("	and c.corridaCtrl.horario <= :horaSalidaFin");

		hql.append("  order by c.id.corridaId,c.corridaCtrl.horario");

		Query query = getSession().createQuery(hql.toString());

		if (ori != null)
			query.setParameter("origen", ori);
		
		if (des != null)
			query.setParameter("destino", des);
		
		if (cs != null)
			query.setParameter("claseServicio", cs);
		
		if (corridaId != null)
			query.setParameter("corridaId", corridaId);
		
		if (horaSalidaInicio != null)
			query.setParameter("horaSalidaInicio", horaSalidaInicio);
		
		if (horaSalidaFin != null)
			query.setParameter("horaSalidaFin", horaSalidaFin);
		
		return query.list();
	}
	/**
	 * Checks for a run on the route and calendar day of fecCorrida with the given class, brand and
	 * deck, and a control schedule time equal to horaCorrida. No activo filter applies, so
	 * inactive runs count too.
	 */
	@Override
	public boolean existe(Ruta ruta, Date fecCorrida, Date horaCorrida, ClaseServicio claseServicio, Marca marca, boolean pisoExtra) {
		// Truncates fecCorrida to midnight, so a value such as 17:45 on some day matches the
		// run-date key of that day.
		Calendar soloFecha = Calendar.getInstance();
		soloFecha.setTime(fecCorrida);
		soloFecha.set(Calendar.HOUR_OF_DAY, NumberUtils.INTEGER_ZERO);
		soloFecha.set(Calendar.MINUTE, NumberUtils.INTEGER_ZERO);
		soloFecha.set(Calendar.SECOND, NumberUtils.INTEGER_ZERO);
		soloFecha.set(Calendar.MILLISECOND, NumberUtils.INTEGER_ZERO);
		
		Criteria c = makeCriteria();
		c.setProjection(Projections.rowCount());		
		c.add(Restrictions.eq("ruta", ruta));
		c.add(Restrictions.eq("id.feccorrida", soloFecha.getTime()));
		c.add(Restrictions.eq("claseServicio", claseServicio));
		c.add(Restrictions.eq("marca", marca));
		// Same deck rule as the count overload that takes pisoExtra.
		if (pisoExtra) {
			c.add(Restrictions.eq("numPiso", 2));
		} else {			
			c.add(Restrictions.or(
					Restrictions.not(Restrictions.eq("numPiso", 2)),
					Restrictions.isNull("numPiso")));
		}
		// The sub-criteria joins corridaCtrl so the time match applies to the control record,
		// while the row count is still taken on the outer criteria.
		Criteria cCorridaCtrl = c.createCriteria("corridaCtrl");
		
		cCorridaCtrl.add(Restrictions.eq("horario", horaCorrida));
		
		Long cant = HibernateFix.count(c.list());
		return cant > 0;
	}
	/**
	 * Counts runs whose fecmodif falls on the current day in the JVM's default time zone, from
	 * midnight to the last second of the day. Rows with a null fecmodif are not counted.
	 */
	@Override
	public Long cantCorridaGeneradasHoy() {
		Calendar cTmp1 =  Calendar.getInstance();
		Calendar cTmp2 =  Calendar.getInstance(); 
		
		cTmp1.set(Calendar.HOUR_OF_DAY, NumberUtils.INTEGER_ZERO);
		cTmp1.set(Calendar.MINUTE, NumberUtils.INTEGER_ZERO);
		cTmp1.set(Calendar.MILLISECOND, NumberUtils.INTEGER_ZERO);
		cTmp1.set(Calendar.SECOND, NumberUtils.INTEGER_ZERO);
		
		cTmp2.set(Calendar.HOUR_OF_DAY, ULTIMA_HORA_DIA);
		cTmp2.set(Calendar.MINUTE, ULTIMO_MINUTO_SEGUNDO);
		cTmp2.set(Calendar.SECOND, ULTIMO_MINUTO_SEGUNDO);
		cTmp2.set(Calendar.MILLISECOND, ULTIMO_MILLISEGUNDO);
		
		String sql = "select count(c.fecmodif) from Corrida c where c.fecmodif between :inicio and :fim";
		
		Query query = getSession().createQuery(sql);
		
		query.setParameter("inicio", cTmp1.getTime());
		query.setParameter("fim", cTmp2.getTime());
		
		Long count = HibernateFix.count(query.uniqueResult());
		
		return count;
	}
	/**
	 * Works in two steps. A native query first collects distinct run ids that have a run date in
	 * [dateInicio, dateFin], an id starting with corridaId's digits, and any of the optional stop,
	 * route and route-number filters. Then one HQL query per id loads a single matching Corrida,
	 * so the result has at most one entity per id and costs one extra query per id.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public List<Corrida> buscarGroupCorrridaId(Integer corridaId,
			Integer origem,
			Integer destino,
			Integer ruta,
			Integer numRuta,
			Date dateInicio,
			Date dateFin) {
		
		StringBuilder sql = new StringBuilder();
		
		sql.append(" SELECT c.corrida_id ");
		sql.append(" FROM   corrida c ");
		// The route table is joined only when the route-number filter needs it.
		if (numRuta != null) {
			sql.append(" INNER JOIN Ruta r ON r.ruta_id=c.ruta_id ");	
		}
		sql.append(" WHERE  c.feccorrida BETWEEN :dateInicio AND :dateFin ");
		// corrida_id is compared with LIKE, so it is matched as text: prefix 12 matches 12, 120
		// and 1234, and null gives '%', which matches every id.
		sql.append(" AND c.corrida_id LIKE :corridaId ");
		
		if (origem != null) {
			sql.append(" AND c.ORIGEN_ID=:origem");
		}
		if (destino != null) {
			sql.append(" AND c.DESTINO_ID=:destino");
		}
		if (ruta != null) {
			sql.append(" AND c.RUTA_ID=:ruta");
		}
		if (numRuta != null) {
			sql.append(" AND r.NUMRUTA=:numRuta");
		}
		
		sql.append(" GROUP  BY c.corrida_id ");
		
		Query sq = getSession().createSQLQuery(sql.toString());

		if (corridaId != null)
			sq.setParameter("corridaId", corridaId.toString() + '%');
		else
			sq.setParameter("corridaId", '%');
		
		if (origem != null) {
			sq.setParameter("origem", origem);
		}
		if (destino != null) {
			sq.setParameter("destino", destino);
		}
		if (ruta != null) {
			sq.setParameter("ruta", ruta);
		}
		if (numRuta != null) {
			// numRuta is bound as text in both queries, so the route number is matched as a
			// string.
			sq.setParameter("numRuta", numRuta.toString());
		}
		
		sq.setParameter("dateInicio", dateInicio);
		sq.setParameter("dateFin", dateFin);

		List<Object> lsObject = sq.list();

		List<Corrida> lsCorridas = new ArrayList<Corrida>();
		// Only one column is selected, so each element of the native result is a single value
		// rather than an Object[].
		if (lsObject != null && !lsObject.isEmpty()) {
			Iterator<Object> iperator = lsObject.iterator();
			while (iperator.hasNext()) {
				Object object = iperator.next();
				// Oracle returns the NUMBER column as BigDecimal (an INTEGER column gives Integer). The
				// id is concatenated into the HQL as a plain number.
				Number id = (Number) object;
				StringBuffer hql = new StringBuffer();
				hql.append(" FROM Corrida   ");
				hql.append("      WHERE id.corridaId = " + id);
				hql.append(origem != null ? " AND origem.paradaId = :origem " : "");
				hql.append(destino != null ? " AND destino.paradaId = :destino " : "");
				hql.append(ruta != null ? " AND ruta.rutaId = :ruta " : "");
				hql.append(numRuta != null ? " AND ruta.numRuta = :numruta " : "");
				
				Query squery = getSession().createQuery(hql.toString());
				
				if (origem != null) {
					squery.setParameter("origem", origem);
				}
				if (destino != null) {
					squery.setParameter("destino", destino);
				}
				if (ruta != null) {
					squery.setParameter("ruta", ruta);
				}
				if (numRuta != null) {
					squery.setParameter("numruta", numRuta.toString());
				}
				
				// Only the first matching entity is kept per id; which row comes first is left to
				// the database.
				squery.setMaxResults(NumberUtils.INTEGER_ONE);  
				List<Corrida> lsCorridasAux = squery.list();
				if (lsCorridasAux != null && !lsCorridasAux.isEmpty()) {
					lsCorridas.add(lsCorridasAux.iterator().next());
				}
			}
		}

		return lsCorridas;
	}	
	
	
	/**
	 * Same two-step lookup without stop or route filters. Here the per-id HQL repeats the date
	 * range, so the representative run lies inside it.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public List<Corrida> buscarGroupCorrridaId(Integer corridaId, Date dateInicio, Date dateFin) {
		StringBuilder sql = new StringBuilder();

		sql.append(" SELECT c.corrida_id ");
		sql.append(" FROM   corrida c ");
		sql.append(" WHERE  c.feccorrida BETWEEN :dateInicio AND :dateFin ");
		sql.append("       AND c.corrida_id LIKE :corridaId ");
		sql.append(" GROUP  BY c.corrida_id ");

		Query sq = getSession().createSQLQuery(sql.toString());

		if (corridaId != null)
			sq.setParameter("corridaId", corridaId.toString() + '%');
		else
			sq.setParameter("corridaId", '%');
		sq.setParameter("dateInicio", dateInicio);
		sq.setParameter("dateFin", dateFin);

		List<Object> lsObject = sq.list();

		List<Corrida> lsCorridas = new ArrayList<Corrida>();
		if (lsObject != null && !lsObject.isEmpty()) {
			Iterator<Object> iperator = lsObject.iterator();
			while (iperator.hasNext()) {
				Object object = iperator.next();
				Number id = (Number) object;
				StringBuilder hql = new StringBuilder();
				hql.append(" FROM Corrida   ");
				hql.append("      WHERE id.corridaId =  " + id);
				hql.append("      and id.feccorrida BETWEEN :dateInicio AND :dateFin");

				Query squery = getSession().createQuery(hql.toString());
				
				squery.setParameter("dateInicio", dateInicio);
				squery.setParameter("dateFin", dateFin);
				squery.setMaxResults(NumberUtils.INTEGER_ONE);
				List<Corrida> lsCorridasAux = squery.list();
				if (lsCorridasAux != null && !lsCorridasAux.isEmpty()) {
					lsCorridas.add(lsCorridasAux.iterator().next());
				}
			}
		}

		return lsCorridas;
	}
	
	/**
	 * Runs the SQLBuilder update for the run, then the one for its segments. Both are bound to the
	 * run's id and to its date through setDate, which drops the time of day.
	 */
	@Override
	public void actualizaFecHusoFecVerano(Corrida corrida) {				
		Integer corridaId = corrida.getId().getCorridaId();
		Date feccorrida = corrida.getId().getFeccorrida();
		
		Query queryCorrida = getSession().createQuery(
				sqlBuilder.getSQLActualizarCorridaFecHusoFecVerano());
		
		queryCorrida.setInteger("corridaId", corridaId);
		queryCorrida.setInteger("corridaId", corridaId);
		queryCorrida.setDate("feccorrida", feccorrida);
		
		queryCorrida.executeUpdate();
		
		Query queryCorridaTramo = getSession().createQuery(
				sqlBuilder.getSQLActualizarCorridaTramoFecHusoFecVerano());
		
		queryCorridaTramo.setInteger("corridaId", corridaId);		
		queryCorridaTramo.setDate("feccorrida", feccorrida);
		
		queryCorridaTramo.executeUpdate();
		
	}
	
	/**
	 * Recomputes the departure and arrival of every segment of each given run, walking segments in
	 * sequence order so that each departure after the first starts at the arrival just computed
	 * for the segment before. An arrival is the departure plus the segment's stored duration plus
	 * the destination-minus-origin offset in hours. Each offset is the state's time-zone value,
	 * plus its summer value when the original departure lies inside that state's summer period.
	 * Each segment gets its own update.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void actualizaFecHusoFecVerano(List<Corrida> corridas) {
		for (Corrida corrida : corridas) {
			
			// Holds the previous segment's arrival, stay included; null marks the first segment of
			// the run.
			Date husoHorVeranoLlegadaAnterior = null;			
			Date fechorSalidaOriginalUpdate = null;
			Date fechorsalidaUpdate = null;
			Date fechorllegadaUpdate = null;
			
			Integer corridatramoId = 0;
			Date fechorSalidaOriginal = null;
			Date fechorsalida = null;
			Date fechorllegada = null;
			Integer tiempoHorHusoOrigem = 0;
			Integer tiempoHorVeranoOrigem = 0;
			Integer tiempoHorHusoDestino = 0;
			Integer tiempoHorVeranoDestino = 0;
			Date tiempoestancia = null;
			
			// Columns by index: 0 segment id, 1 sequence, 2 original departure, 3 departure, 4
			// arrival, 5 to 8 the origin and destination zone and summer offsets, 9 stay time. The
			// reads below depend on this order.
			List<Object[]> tramos = buscarTramosCorrida(corrida);
			
			for (Object[] objeto : tramos) {
				
				corridatramoId = Integer.valueOf(objeto[0].toString());				
				fechorSalidaOriginal = (Date)objeto[2];			
				fechorsalida = (Date)objeto[3];
				fechorllegada = (Date)objeto[4];
				tiempoHorHusoOrigem = Integer.valueOf(objeto[5].toString());
				tiempoHorVeranoOrigem = Integer.valueOf(objeto[6].toString());
				tiempoHorHusoDestino = Integer.valueOf(objeto[7].toString());
				tiempoHorVeranoDestino = Integer.valueOf(objeto[8].toString());
				tiempoestancia = (Date)objeto[9];
				
				// The first segment keeps its stored departures; later ones start from the
				// previous arrival, which makes the chain cumulative.
				if (husoHorVeranoLlegadaAnterior == null) {
					fechorSalidaOriginalUpdate = fechorSalidaOriginal;
					fechorsalidaUpdate = fechorsalida;
				} else {
					fechorSalidaOriginalUpdate = husoHorVeranoLlegadaAnterior;
					fechorsalidaUpdate = husoHorVeranoLlegadaAnterior;
				}
				
				// Example: departure 10:00, arrival 13:00, origin offsets -6 and +1, destination
				// offsets -6 and 0. difHuso(-5, -6) is -1, so the new arrival is 10:00 + 180
				// minutes - 1 hour = 12:00.
				husoHorVeranoLlegadaAnterior = calcularHusoHorVeranoLlegada(
						fechorsalida, 
						fechorllegada, 
						fechorsalidaUpdate, 
						tiempoHorHusoOrigem + tiempoHorVeranoOrigem, 
						tiempoHorHusoDestino + tiempoHorVeranoDestino);
				
				// A stay adds its hours and minutes to the arrival, which is both written for this
				// segment and carried to the next one, and also to this segment's written
				// departure. The original departure written keeps the value without the stay.
				if (tiempoestancia != null) {
					Calendar aux = Calendar.getInstance();
					aux.setTime(DateUtil.normalizar(husoHorVeranoLlegadaAnterior));
					// Only the hour and minute fields of tiempoestancia are used; its date part is
					// ignored.
					aux.add(Calendar.MINUTE, tiempoestancia.getMinutes());
					aux.add(Calendar.HOUR_OF_DAY, tiempoestancia.getHours());
					husoHorVeranoLlegadaAnterior = aux.getTime();
					
					Calendar auxFechorsalidaUpdate = Calendar.getInstance();
					auxFechorsalidaUpdate.setTime(DateUtil.normalizar(fechorsalidaUpdate));
					auxFechorsalidaUpdate.add(Calendar.MINUTE, tiempoestancia.getMinutes());
					auxFechorsalidaUpdate.add(Calendar.HOUR_OF_DAY, tiempoestancia.getHours());
					fechorsalidaUpdate = auxFechorsalidaUpdate.getTime();
				}
				
				if (husoHorVeranoLlegadaAnterior != null) {
					fechorllegadaUpdate = husoHorVeranoLlegadaAnterior;
				} else {
					fechorllegadaUpdate = fechorllegada;
				}
				
				// One update per segment, keyed by corridatramoId; the SQLBuilder statement must
				// declare the four parameter names bound here.
				Query queryCorridaTramo = getSession().createQuery(
						sqlBuilder.getSQLActualizarCorridaTramoFecHusoFecVerano());
				
				queryCorridaTramo.setTimestamp("fechorSalidaOriginalH", fechorSalidaOriginalUpdate);				
				queryCorridaTramo.setTimestamp("fechorsalidaH", fechorsalidaUpdate);		
				queryCorridaTramo.setTimestamp("fechorllegadaH", fechorllegadaUpdate);
				queryCorridaTramo.setInteger("corridatramoId", corridatramoId);
				
				queryCorridaTramo.executeUpdate();
			}
		}
		
	}
	
	/**
	 * Shifts fechorsalidaH by the segment's stored elapsed minutes (arrival minus departure), then
	 * by the zone difference in whole hours when the two offsets differ.
	 */
	private Date calcularHusoHorVeranoLlegada(Date fechorsalida, Date fechorllegada, Date fechorsalidaH, int tiempoOrigen, int tiempoDestino) {
		Calendar horLlegada = null; 
		long elapsedMinutes = DateUtil.getElapsedMinutos(fechorsalida, fechorllegada); // fechorllegada - fechorsalida
		
		horLlegada = Calendar.getInstance();
		horLlegada.setTime(fechorsalidaH);
		horLlegada.add(Calendar.MINUTE, (int)elapsedMinutes);
		if (tiempoOrigen != tiempoDestino) {
			horLlegada.add(Calendar.HOUR, difHuso(tiempoOrigen, tiempoDestino));
		}
		return horLlegada == null ? null : horLlegada.getTime();
	}
	/**
	 * Hours to add when moving from offset a to offset b; going from -5 to -6 gives -1.
	 */
	private int difHuso(int a, int b) {		
		return b - a;		
	}
	
	/**
	 * Returns active runs dated on or after dataInicial (bound as a date) that have a segment
	 * starting or ending at a stop in the given state. Results are distinct lightweight Corridas
	 * of id and date. The left joins keep segments whose other end has no state, so either side
	 * alone can match.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Corrida> buscarPorEstado(Estado estado, Date dataInicial, Integer corridaId) {
		StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append(" distinct new com.lanbemex.ventaboletos.entidad.Corrida").append("(");
		hql.append("       ct.corrida.id.corridaId, ");
		hql.append("       ct.corrida.id.feccorrida").append(")");
		hql.append(" from   CorridaTramo ct ");
		hql.append("       left join ct.origem.ciudad.estado eo ");
		hql.append("       left join ct.destino.ciudad.estado ed ");
		hql.append(" where  ct.corrida.activo = :isActivo ");
		hql.append("        and ct.corrida.id.feccorrida >= :feccorrida ");
		hql.append("        and  ( eo.estadoId = :estadoId ");
		hql.append("        or ed.estadoId = :estadoId )");
		if (corridaId != null) {
			hql.append("    and ct.corrida.id.corridaId = :corridaId )");
		}
		hql.append(" group  by ");
		hql.append("       ct.corrida.id.corridaId, ");
		hql.append("       ct.corrida.id.feccorrida ");

		Query query = getSession().createQuery(hql.toString());

		query.setInteger("isActivo", ActivoUtil.ATIVO);
		query.setDate("feccorrida", dataInicial);		
		query.setInteger("estadoId", estado.getEstadoId());
		if (corridaId != null) {
			query.setInteger("corridaId", corridaId);
		}
		
		return query.list();
	}
	
	/**
	 * Same search with no run-id restriction.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Corrida> buscarPorEstado(Estado estado, Date dataInicial) {		
		return buscarPorEstado(estado, dataInicial, null);
	}
	
	/**
	 * Fetches the active segments of one active run with each end's offsets already resolved. nvl
	 * turns a missing zone or summer value into 0, and the summer value counts only when the
	 * segment's original departure lies between that state's summer start and end. Inner joins
	 * drop segments whose stop lacks a city or state. Results are ordered by numsecuencia, which
	 * the chaining in actualizaFecHusoFecVerano needs.
	 */
	@SuppressWarnings("unchecked")
	private List<Object[]> buscarTramosCorrida(Corrida corrida) {
		StringBuilder hql = new StringBuilder();
		
		hql.append(" select ");		
		hql.append("       ct.corridatramoId, " );
		hql.append("       ct.numsecuencia" ).append(",");		
		hql.append("       ct.fechorSalidaOriginal" ).append(",");
		hql.append("       ct.fechorsalida" ).append(",");
		hql.append("       ct.fechorllegada" ).append(",");
		hql.append("       nvl(estadoO.tiempoHorHuso, 0) as tiempoHorHusoOrigem" ).append(",");
		hql.append("       nvl( case when " );
		hql.append("               ct.fechorSalidaOriginal between  " );
		hql.append("               estadoO.fecInicioHorVerano  " );
		hql.append("               and estadoO.fecFinoHorVerano ");
		hql.append("               then (estadoO.tiempoHorVerano)");
		hql.append("               else 0 end, 0) as tiempoHorVeranoOrigem" ).append(",");
		hql.append("       nvl(estadoD.tiempoHorHuso, 0) as tiempoHorHusoDestino" ).append(",");
		hql.append("       nvl( case when " );
		hql.append("               ct.fechorSalidaOriginal between  " );
		hql.append("               estadoD.fecInicioHorVerano  " );
		hql.append("               and estadoD.fecFinoHorVerano ");
		hql.append("               then (estadoD.tiempoHorVerano)");
		hql.append("               else 0 end, 0) as tiempoHorVeranoDestino" ).append(",");		
		hql.append("	   ct.tiempoEstancia ");
		
		hql.append(" from   CorridaTramo ct ");
		hql.append("        inner join ct.origem origem ");
		hql.append("        inner join origem.ciudad ciudadO ");
		hql.append("        inner join ciudadO.estado estadoO ");
		hql.append("        inner join ct.destino destino ");
		hql.append("        inner join destino.ciudad ciudadD ");
		hql.append("        inner join ciudadD.estado estadoD ");
		hql.append(" where  ct.corrida.activo = :isActivo ");
		hql.append("        and ct.activo = :isActivo ");
		hql.append("        and ct.corrida.id.corridaId = :corridaId ");
		hql.append("        and ct.corrida.id.feccorrida = :feccorrida ");
		hql.append(" order by ");
		hql.append("       ct.numsecuencia ");

		Query query = getSession().createQuery(hql.toString());

		query.setInteger("isActivo", ActivoUtil.ATIVO);
		query.setDate("feccorrida", corrida.getId().getFeccorrida());	
		query.setInteger("corridaId", corrida.getId().getCorridaId());
		
		return query.list();
	}
	
	/**
	 * Returns the earliest run on the route departing strictly after fecInicio, active or not, or
	 * null when there is none. Every matching run is loaded and the first after sorting is
	 * returned.
	 */
	@Override
	public Corrida buscaCorrridaFutura(Ruta ruta, Date fecInicio) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("ruta", ruta));
		c.add(Restrictions.gt("fechorsalida", fecInicio));
		c.addOrder(Order.asc("fechorsalida"));
		
		@SuppressWarnings("unchecked")
		List<Corrida> lsCorrida = c.list();
		
		if (!lsCorrida.isEmpty()) {
			return lsCorrida.get(0);
		}		
		
		return null;
	}
	
	/**
	 * Copies times of day from the segments of corridaPadrao onto the segments of each given run.
	 * Segments are paired by equal numsecuencia, and each target keeps its own calendar day. A
	 * segment with no partner is left untouched. A failure inside one run is logged and the loop
	 * moves on to the next run, and the method returns true once it completes.
	 */
	@Override
	public Boolean editarCorridaPorOutraCorrida(List<Corrida> corridas, Corrida corridaPadrao) {
		
		List<CorridaTramo> tramosPadrao = corridaTramoDao.buscarCorridaTramoPorCorrida(corridaPadrao);
		
		for (Corrida corrida : corridas) {
			List<CorridaTramo> tramos = corridaTramoDao.buscarCorridaTramoPorCorrida(corrida);
			try	{
				for (CorridaTramo tramo : tramos) {
					for (CorridaTramo tramoPadrao : tramosPadrao) {
						if (tramoPadrao.getNumsecuencia().equals(tramo.getNumsecuencia())) {
							
							tramo.setFechorsalida(mudarData(tramoPadrao.getFechorsalida(), tramo.getFechorsalida()));
							tramo.setFechorsalidaH(mudarData(tramoPadrao.getFechorsalidaH(), tramo.getFechorsalidaH()));
							tramo.setFechorSalidaOriginal(mudarData(tramoPadrao.getFechorSalidaOriginal(), tramo.getFechorSalidaOriginal()));
							tramo.setFechorllegada(mudarData(tramoPadrao.getFechorllegada(), tramo.getFechorllegada()));
							tramo.setFechorllegadaH(mudarData(tramoPadrao.getFechorllegadaH(), tramo.getFechorllegadaH()));
							
							corridaTramoDao.actualizacion(tramo);
							
							// Sequence numbers are treated as unique per run, so matching stops at
							// the first pattern segment found.
							break;
						}
					}
				}
			} catch (Exception e) {
				log.error(e.getMessage());
			}	
		}
		
		return true;
	}
	
	/**
	 * Returns dataMudanca's year, month and day with dataPadrao's hour, minute and second;
	 * milliseconds stay as in dataMudanca. A pattern of 08:30:00 and a target of 14:05:10 on some
	 * day give 08:30:00 on the target's day. A null argument makes setTime throw, and the catch
	 * turns that into null, which the caller then stores.
	 */
	private Date mudarData(Date dataPadrao, Date dataMudanca) {
		try	{
			Calendar calPadrao = Calendar.getInstance();
			calPadrao.setTime(dataPadrao);
			
			Calendar calMudanca = Calendar.getInstance();
			calMudanca.setTime(dataMudanca);
			
			calMudanca.set(
					calMudanca.get(Calendar.YEAR),
					calMudanca.get(Calendar.MONTH), 
					calMudanca.get(Calendar.DAY_OF_MONTH), 
					calPadrao.get(Calendar.HOUR_OF_DAY), 
					calPadrao.get(Calendar.MINUTE), 
					calPadrao.get(Calendar.SECOND));
					
			return calMudanca.getTime(); 
		} catch (Exception e) {
			return null;
		}	
	}

	/**
	 * Loads the run by both key parts regardless of activo. The date is bound with setDate, so
	 * only its day counts, and null is returned when nothing matches.
	 */
	@Override
	public Corrida buscarPorId(Corrida.Id id) {		
		StringBuilder hql = new StringBuilder();
		hql.append(" from   Corrida corrida ");		
		hql.append(" where  corrida.id.feccorrida = :feccorrida ");
		hql.append("    and corrida.id.corridaId = :corridaId )");

		Query query = getSession().createQuery(hql.toString());

		query.setDate("feccorrida", id.getFeccorrida());
		query.setInteger("corridaId", id.getCorridaId());
		query.setMaxResults(1);
		
		return (Corrida)query.uniqueResult();
	}
	
	/**
	 * Same lookup limited to active runs whose indstatuscorrida is 'H'; returns null when absent.
	 */
	@Override
	public Corrida buscarCorridaAtivaPorId(Corrida.Id id) {		
		StringBuilder hql = new StringBuilder();
		hql.append(" from   Corrida corrida ");		
		hql.append(" where  corrida.id.feccorrida = :feccorrida ");
		hql.append("    and corrida.id.corridaId = :corridaId ");
		hql.append("    and corrida.activo = 1 ");
		hql.append("    and corrida.indstatuscorrida = 'H' ");

		Query query = getSession().createQuery(hql.toString());

		query.setDate("feccorrida", id.getFeccorrida());
		query.setInteger("corridaId", id.getCorridaId());
		query.setMaxResults(1);
		
		return (Corrida)query.uniqueResult();
	}
	
	private List<Corrida> buscaCorridaFutura() {	
		List<Corrida> corridaList = new ArrayList<Corrida>();

		return  corridaList;
	}
	
	 /**
	  * Native query returning lightweight runs that carry only id, date, departure, and the ids
	  * and descriptions of stops, route and service class, not managed entities. Runs missing any
	  * of the four joined rows are left out, and any non-zero activo counts as active. Each
	  * optional filter is added and bound only when non-null.
	  */
	 @SuppressWarnings("unchecked")
	 @Override	 
	 public List<Corrida> buscarCorridaRelAproveitamento(Parada origem,			 												
														 Parada destino,
														 Date feccorrida,
														 Integer corridaId){

		 StringBuilder sql = new StringBuilder();
		 	 
		 sql.append(" 	select  ");
		 sql.append("         c.corrida_id as corrida_id, ");
		 sql.append("         c.feccorrida as feccorrida, ");
		 sql.append("         c.fechorsalida as fechorsalida, ");
		 sql.append("         origen.parada_id as origen_id, ");
		 sql.append("         origen.descparada as origen, ");
		 sql.append("         destino.parada_id as destino_id, ");
		 sql.append("         destino.descparada as destino, ");
		 sql.append("         r.ruta_id as ruta_id,  ");
		 sql.append("         r.descruta as descruta,  ");
		 sql.append("         cs.claseservicio_id as claseservicio_id, ");
		 sql.append("         cs.descclase as descclase ");
		 sql.append(" 	from corrida c ");
		 sql.append(" 	     inner join parada origen on c.origen_id = origen.parada_id ");
		 sql.append(" 	     inner join parada destino on c.destino_id = destino.parada_id ");
		 sql.append(" 	     inner join ruta r on c.ruta_id = r.ruta_id ");
		 sql.append(" 	     inner join clase_servicio cs on c.claseservicio_id = cs.claseservicio_id ");
		 sql.append(" 	where c.activo <> 0 ");
		 if (corridaId != null) {
			 sql.append(" and c.corrida_id = :corridaId ");
		 }
		 sql.append((feccorrida == null) ? "" : 
			 " and c.feccorrida = :feccorrida ");
		 if (origem != null) {
			 sql.append((origem == null) ? "" : 
				 " and c.origen_id = :origen_id ");
		 }
		 if (destino != null) {
			 sql.append((destino == null) ? "" : 
				 " and c.destino_id = :destino_id ");
		 }		 

		 Query query = getSession().createSQLQuery(sql.toString());

         if (corridaId != null) {        	 
        	 query.setParameter("corridaId", corridaId);
         }
         
		 if (feccorrida != null) {
			 query.setParameter("feccorrida", feccorrida);
		 }
		 if (origem != null) {
			 query.setParameter("origen_id", origem.getParadaId());
		 }
		 if (destino != null) {
			 query.setParameter("destino_id", destino.getParadaId());
		 }
		
		 List<Object> lsObject = query.list();
		 
		 List<Corrida> lsCorridas = new ArrayList<Corrida>();
		 
		 if (lsObject != null && !lsObject.isEmpty()) {
			 for (Object object : lsObject) {
				 if (object != null) {
					 // Each row is an Object[] in select order. Ids are read through Number
					 // because the numeric Java type depends on the driver, while the two date
					 // columns are cast straight to Timestamp.
					 Object[] objectArray = (Object[]) object;	
					 
					 Corrida.Id id = new Corrida.Id();
					 id.setCorridaId(((Number)objectArray[0]).intValue());
					 id.setFeccorrida((Timestamp)objectArray[1]);
					 
					 Parada o = new Parada();
					 o.setParadaId(((Number)objectArray[3]).intValue());
					 o.setDescparada((String)objectArray[4]);
					 
					 Parada d = new Parada();
					 d.setParadaId(((Number)objectArray[5]).intValue());
					 d.setDescparada((String)objectArray[6]);
					 
					 Ruta ruta = new Ruta();
					 ruta.setRutaId(((Number)objectArray[7]).intValue());
					 ruta.setDescruta((String)objectArray[8]);
					 
					 ClaseServicio claseServicio = new ClaseServicio();
					 claseServicio.setClaseservicioId(((Number)objectArray[9]).intValue());
					 claseServicio.setDescclase((String)objectArray[10]);
					 
					 Corrida corrida = new Corrida();
					 corrida.setId(id);
					 corrida.setFechorsalida((Timestamp)objectArray[2]);
					 corrida.setOrigem(o);
					 corrida.setDestino(d);
					 corrida.setRuta(ruta);
					 corrida.setClaseServicio(claseServicio);
					 
					 lsCorridas.add(corrida);
				 }
			 }
		 }
		 
		 return lsCorridas;
	 }

	/**
	 * True when an active row exists for this id on any run date.
	 */
	@Override
	public Boolean existeCorrida(Long id) {
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT CORRIDA_ID FROM CORRIDA corrida ");
		sql.append("WHERE CORRIDA_ID = "+id+ " AND ACTIVO = 1");
		Query query = getSession().createSQLQuery(sql.toString());
		
		return query.list().size() > 0;
	}

	/**
	 * Atualiza o flag Integrado TOTVS da Corrida para 0 false.
	 */
	@Override
	@Transactional(rollbackFor = BusinessException.class)
	public Integer atualizaCorridasIntegracaoTotvs(Marca marca, Date dataInicial, Date dataFinal, Integer corridaId) throws BusinessException {

		// Limits the reset to one run id and the inclusive run-date range, optionally to one
		// brand; the row count from executeUpdate is returned.
		StringBuilder sb = new StringBuilder();
		sb.append("  update corrida set integradototvs = 0 ");
		sb.append("  where FECCORRIDA >= :fechorInicial ");
		sb.append(" and  FECCORRIDA <= :fechorFinal ");
		sb.append(" and CORRIDA_ID = :corridaId ");

		if (marca != null) {
			sb.append(" and  MARCA_ID = :marcaId  ");
		}

		SQLQuery query = getSession().createSQLQuery(sb.toString());

		if (marca != null) {
			query.setInteger("marcaId", marca.getMarcaId().shortValue());
		}

		query.setInteger("corridaId", corridaId);
		query.setTimestamp("fechorInicial", dataInicial);
		query.setTimestamp("fechorFinal", dataFinal);

		Integer result = query.executeUpdate();

		return result;
	}
	
	/**
	 * Loads the active runs among the given composite ids and wraps each in a CorridaVO. Each VO's
	 * stop sequence and segment ids come from one extra native query per run.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<CorridaVO> buscarListaPorIds(List<Corrida.Id> corridaIds) {
		
		StringBuilder hql = new StringBuilder();
		hql.append(" select co ")			
	   .append(" from Corrida co")
	   .append(" where co.activo = 1 ")
	   .append(" and co.id in ( :corridaIds )");
		
		Query query = getSession().createQuery(hql.toString());
		
		query.setParameterList("corridaIds", corridaIds);
		
		List<Corrida> lsCorridas = query.list(); 
		List<CorridaVO> listCorrida = new ArrayList<CorridaVO>();
		
		for (Corrida corrida : lsCorridas) {
			CorridaVO co = new CorridaVO(corrida);
			preencherTramoSequencia(co, corrida);
			listCorrida.add(co);
		}
		
		return listCorrida;
	}

	/**
	 * Reads one active run directly into a CorridaVO. aliasToBean sets properties by alias, so
	 * every alias must match a CorridaVO property, and addScalar fixes each Java type, including
	 * tarifaEmbarcada as Boolean. The run date and departure come back as text, dd/MM/yyyy and
	 * dd/MM/yyyy HH24:mi:ss with '.000' appended, and numCorrida repeats the run id. Returns null
	 * when no row matches.
	 */
	@Override
	public CorridaVO buscarVOPorId(Corrida.Id corridaId) {
		
		StringBuilder sb = new StringBuilder();
		sb.append(" select ");
		sb.append("   c.corrida_id as corridaId, ");
		sb.append("   to_char(c.feccorrida, 'dd/MM/yyyy') as feccorrida, ");
		sb.append("   c.corrida_id as numCorrida, ");
		sb.append("   to_char(c.fechorsalida, 'dd/MM/yyyy HH24:mi:ss')||'.000' as fechorsalida, ");
		sb.append("   c.origen_id as origenId, ");
		sb.append("   c.destino_id as destinoId, ");
		sb.append("   c.tiposervicio_id as tipoServicioId, ");
		sb.append("   c.roloperativo_id as rolOperativoId, ");
		sb.append("   c.claseservicio_id as claseServicioId, ");
		sb.append("   c.empresacorrida_id as empresaId, ");
		sb.append("   mar.marca_id as marcaId, ");
		sb.append("   emp.indtabelaprecoembarcada as tarifaEmbarcada, ");
		sb.append("   c.ruta_id as rutaId ");
		sb.append(" from corrida c ");
		sb.append(" JOIN empresa  emp ON emp.empresa_id = c.empresacorrida_id ");
		// Joining marca by company yields one row for each active brand of the company.
		// Only the first row is kept, the run's own brand when it is among them.
		sb.append(" JOIN marca  mar ON mar.empresa_id = emp.empresa_id ");
		// Because the join is inner, a company with no active brand yields no row, and the method
		// returns null.
		sb.append("   AND mar.activo = 1 ");
		sb.append(" where c.activo = 1 ");
		sb.append("   and C.CORRIDA_ID = :corridaId ");
		sb.append("   and C.FECCORRIDA = :feccorrida ");				
		sb.append(" order by case when mar.marca_id = c.marca_id then 0 else 1 end ");
		

		Query query = getSession().createSQLQuery(sb.toString())
				.addScalar("corridaId", IntegerType.INSTANCE)
				.addScalar("feccorrida", StringType.INSTANCE)
				.addScalar("numCorrida", IntegerType.INSTANCE)
				.addScalar("fechorsalida", StringType.INSTANCE)
				.addScalar("origenId", IntegerType.INSTANCE)
				.addScalar("destinoId", IntegerType.INSTANCE)
				.addScalar("tipoServicioId", IntegerType.INSTANCE)
				.addScalar("rolOperativoId", IntegerType.INSTANCE)
				.addScalar("claseServicioId", IntegerType.INSTANCE)
				.addScalar("empresaId", IntegerType.INSTANCE)
				.addScalar("marcaId", IntegerType.INSTANCE)
				.addScalar("tarifaEmbarcada",BooleanType.INSTANCE)
				.addScalar("rutaId", IntegerType.INSTANCE)
				.setResultTransformer(Transformers.aliasToBean(CorridaVO.class));
		
		query.setParameter("corridaId", corridaId.getCorridaId());
		query.setParameter("feccorrida", corridaId.getFeccorrida());
		query.setMaxResults(1);
		
		return (CorridaVO) query.uniqueResult();
	}
	
	/**
	 * Turns the run's active segments, in sequence order, into a list of (sequence, stop) pairs
	 * plus the list of segment ids. Each segment gives its origin at its own numsecuencia and its
	 * destination at numsecuencia + 1. Segments 1 A→B and 2 B→C give (1,A), (2,B), (3,C), with the
	 * second (2,B) dropped as a duplicate.
	 */
	@SuppressWarnings("unchecked")
	private void preencherTramoSequencia(CorridaVO corridaVO, Corrida corrida) {
		StringBuilder sb = new StringBuilder();
		
		sb.append(" SELECT");
		sb.append("   CT.NUMSECUENCIA,");
		sb.append("   CT.ORIGEN_ID, ");
		sb.append("   CT.DESTINO_ID, ");
		sb.append("   CT.TRAMO_ID ");
		sb.append(" FROM CORRIDA C");
		sb.append(" JOIN CORRIDA_TRAMO CT ON CT.CORRIDA_ID = C.CORRIDA_ID AND CT.FECCORRIDA = C.FECCORRIDA");
		sb.append(" WHERE C.CORRIDA_ID = :corridaId AND C.FECCORRIDA = :feccorrida and CT.activo = 1 ");
		sb.append(" ORDER BY CT.NUMSECUENCIA ");
		
		Query query = getSession().createSQLQuery(sb.toString());
		query.setParameter("corridaId", corrida.getId().getCorridaId());
		query.setParameter("feccorrida", corrida.getId().getFeccorrida());
		
		List<SecuenciaVO> lsSecuenciaVO = new ArrayList<SecuenciaVO>();
		List<Integer> lsTramoVO = new ArrayList<Integer>();
		List<String> controle = new ArrayList<String>();
		
		List<Object[]> list =  query.list();
		
		for (Object[] item : list) {
			Integer origensecuencia = Integer.valueOf(item[0].toString());
			Integer origen_id = Integer.valueOf(item[1].toString());
			Integer destinosecuencia = Integer.valueOf(item[0].toString()) + 1;
			Integer destino_id = Integer.valueOf(item[2].toString());
			
			adicionarSequencia(controle, lsSecuenciaVO, origensecuencia, origen_id);
			adicionarSequencia(controle, lsSecuenciaVO, destinosecuencia, destino_id);
			
			lsTramoVO.add(Integer.valueOf(item[3].toString()));
		}
		
		corridaVO.setListTramos(lsTramoVO);
		corridaVO.setLsSecuenciaVO(lsSecuenciaVO);
	}
	
	/**
	 * Appends a SecuenciaVO only when the pair is new. The key joins sequence and stop with '|',
	 * for example 2|15, so the same stop at another sequence is still added.
	 */
	private void adicionarSequencia(List<String> controle, List<SecuenciaVO> lsSecuenciaVO, Integer numsecuencia, Integer paradaId) {
		String key = numsecuencia.toString() + "|" + paradaId.toString();
		if (!controle.contains(key)) {
			SecuenciaVO sequencia = new SecuenciaVO();
			sequencia.setSecuencia(numsecuencia);
			sequencia.setLocalidadeId(paradaId);
			lsSecuenciaVO.add(sequencia);
			controle.add(key);
		}
	}

	/**
	 * Number of active, uncancelled tickets on the run's id and date. A null run gives 0, and any
	 * failure is logged and also gives 0, so callers cannot tell an error from an empty run.
	 */
	@Override
	public Integer buscarOcupacaoCorrida(Corrida corrida) {
		try	{
			
			if (corrida == null) {
				return 0;
			}
			
			StringBuilder sb = new StringBuilder();
			
			sb.append(" SELECT");
			sb.append("   COUNT(BOLETO_ID) ");
			sb.append(" FROM ");
			sb.append("   BOLETO ");
			sb.append(" WHERE ");
			sb.append(" 	ACTIVO = 1 AND motivocancelacion_id IS NULL AND ");
			sb.append("  	CORRIDA_ID = :corridaId AND FECCORRIDA = :feccorrida ");
			
			Query query = getSession().createSQLQuery(sb.toString());
			query.setParameter("corridaId", corrida.getId().getCorridaId());
			query.setParameter("feccorrida", corrida.getId().getFeccorrida());
			
			// The COUNT's numeric type depends on the database (BigDecimal on Oracle, BigInteger on
			// H2), so HibernateFix reads it.
			return HibernateFix.count(query.uniqueResult()).intValue();
			
		}  catch (Exception e) {
			log.error("Erro ao buscar ocupacao da corrida: " + corrida.getId().getCorridaId() + " - " + corrida.getId().getFeccorrida(), e);
			return 0;
		}
	}
	
	/**
	 * Returns active runs filtered by any non-null company, route, stops and class, plus a range
	 * on the control record's horario. Results are distinct lightweight Corridas that, unlike
	 * those of buscarDistinct, also carry the run date. The clause block and the binding block
	 * must name the same parameters.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Corrida> buscarCorridas(Parada ori, Parada des, 
											  Date dataInicial, 
											  Date dataFinal, ClaseServicio cs, Ruta linha, Empresa empresa) {
		StringBuilder hql = new StringBuilder("");
		hql.append("select distinct ");
		hql.append("    new com.lanbemex.ventaboletos.entidad.Corrida(");
		hql.append("	c.marca, ");		
		hql.append("	c.id.corridaId, ");
		hql.append("	c.id.feccorrida, ");		
		hql.append("	c.origem, ");
		hql.append("	c.destino, ");
		hql.append("	c.claseServicio, ");
		hql.append("	c.corridaCtrl.horario) ");
		hql.append("from ");
		hql.append("	Corrida c ");
		hql.append(" where c.activo = 1 ");
		if (empresa != null) {
			hql.append("	and c.empresa = :empresa ");
		}
		if (linha != null) {
			hql.append("	and c.ruta = :linha ");
		}
		if (ori != null) {
			hql.append("	and c.origem = :origen ");
		}
		if (des != null) {
			hql.append("	and c.destino = :destino");
		}
		if (cs != null) {
			hql.append("	and c.claseServicio = :claseServicio ");
		}
		if (dataInicial != null) {
			hql.append("	and c.corridaCtrl.horario >= :horaSalidaInicio");
		}
		if (dataFinal != null) {
			hql.append("	and c.corridaCtrl.horario <= :horaSalidaFin");
		}
		hql.append("  order by c.id.corridaId,c.corridaCtrl.horario");

		Query query = getSession().createQuery(hql.toString());
		if (empresa != null) {
			query.setParameter("empresa", empresa);
		}
		if (linha != null) {
			query.setParameter("linha", linha);
		}
		if (ori != null) {
			query.setParameter("origen", ori);
		}
		if (des != null) {
			query.setParameter("destino", des);
		}
		if (cs != null) {
			query.setParameter("claseServicio", cs);
		}
		if (dataInicial != null) {
			query.setParameter("horaSalidaInicio", dataInicial);
		}
		if (dataFinal != null) {
			query.setParameter("horaSalidaFin", dataFinal);
		}
		return query.list();
	}
	
	/**
	 * Soft delete: records the logged user and the modification time, sets activo to 0 and saves
	 * through actualizacion, so the row stays and the active-only queries here skip it. Exceptions
	 * are logged and not rethrown, so a failed inactivation is silent to the caller.
	 */
	@Transactional
	@Override
	public void borrar(Corrida entidad){
		try{
			entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			entidad.setFecmodif(Calendar.getInstance().getTime());
			entidad.setActivo(0);
			this.actualizacion(entidad);	
         }catch (Exception e){	 
        	 CorridaHibernateDAO.log.error("Erro ao inativar Corrida ",e);
         }
	}	
	
}
