/*
 * Stores and reads the control rows that track each embedded series per company and state, and
 * hands out a free series for reuse. Insert, update and soft delete stamp the logged-in user and
 * the current time, then flush. A series counts as free when indBaixado is 1, indReutilizado is 0
 * and no other row names it in ctrlserieembarcadaseq_id. The two claiming methods open their own
 * session, lock the row with a pessimistic lock and commit indReutilizado = true. After that
 * commit the row no longer matches, so a second caller cannot take it; on failure
 * desfazerTransacao rolls back.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CtrlSerieEmbarcadaDAO;
import com.lanbemex.ventaboletos.entidad.CtrlSerieEmbarcada;
import com.lanbemex.ventaboletos.entidad.DispositivoEmbarcada;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.exception.SerieEmbarcadaNaoDisponivelException;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.embarcada.SerieEmbarcada;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.HibernateException;
import org.hibernate.LockOptions;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.hibernate.type.LongType;
import org.hibernate.type.StringType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository(value = "ctrlSerieEmbarcadaDAO")
public class CtrlSerieEmbarcadaHibernateDAO extends GenericHibernateDAO<CtrlSerieEmbarcada, Long> implements CtrlSerieEmbarcadaDAO {

	private static final Logger log = LoggerFactory.getLogger(CtrlSerieEmbarcadaHibernateDAO.class);

	/**
	 * Upper bound for the number buscarSerieEmbarcadaDisponivel hands out; if the next number
	 * would be above it, the method returns null instead of a series.
	 */
	private static final Long MAX_NUMFOLIOSISTEMA_BPE = 999999999L;
	
	@Autowired
	public CtrlSerieEmbarcadaHibernateDAO(@Qualifier(value = "sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Inserts a new row after stamping the logged-in user and the modification time; the caller
	 * must have a logged-in user, because UsuarioLogado is read without a null check.
	 */
	@Override
	@Transactional
	public CtrlSerieEmbarcada suscribir(CtrlSerieEmbarcada entity) {
		entity.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entity.setFecmodif(Calendar.getInstance().getTime());

        try {
            getHibernateTemplate().save(entity);
            // Flushing here makes constraint errors surface inside this try, so they are converted
            // by convertHibernateAccessException rather than escaping at commit.
            getHibernateTemplate().flush();
            return entity;
        } catch (HibernateException ex) {
            throw convertHibernateAccessException(ex);
        }
	}

	/**
	 * Soft delete: the row stays in the table marked inactive and baixado.
	 * buscarSeriesEmbarcadaDisponivel then skips it because it filters on activo = 1, while
	 * buscarIdsSeriesEmbarcadaDisponivel has no activo filter.
	 */
	@Override
	@Transactional
	public void borrar(CtrlSerieEmbarcada entity) {
		entity.setActivo(Boolean.FALSE);
		entity.setIndBaixado(Boolean.TRUE);
		this.actualizacion(entity);
	}

	@Override
	@Transactional
	public CtrlSerieEmbarcada actualizacion(CtrlSerieEmbarcada entity) {
		entity.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entity.setFecmodif(Calendar.getInstance().getTime());

        // merge returns the managed copy, and that copy is what comes back, so callers should keep
        // using the returned instance rather than the argument.
        entity = getHibernateTemplate().merge(entity);
        getHibernateTemplate().flush();
        return entity;
	}

	/**
	 * True when at least one active, not baixado row links this device, company and state; used to
	 * detect a duplicate registration.
	 */
	@Override
	public Boolean validaDispositivoEmpresaEstadoCadastrado(DispositivoEmbarcada dispositivo, Empresa empresa, Estado estado) {
		StringBuilder sb = new StringBuilder();
		sb.append("select count(se.ctrlSerieEmbarcadaId) ");
		sb.append("from CtrlSerieEmbarcada se ");
		sb.append("where se.activo = 1 and se.indBaixado = 0 ");
		sb.append("and se.dispositivoEmbarcada.dispositivoEmbarcadaId = :dispositivoEmbarcadaId ");
		sb.append("and se.empresa.empresaId = :empresaId ");
		sb.append("and se.estado.estadoId = :estadoId ");
		
		Query qry = getSession().createQuery(sb.toString());
		qry.setLong("dispositivoEmbarcadaId", dispositivo.getDispositivoEmbarcadaId());
		qry.setLong("empresaId", empresa.getEmpresaId());
		qry.setLong("estadoId", estado.getEstadoId());
		
		Number n = (Number) qry.uniqueResult();
		
		// A missing count is treated as zero.
		if (n == null) {
			return false;
		}
		
		return n.longValue() > 0;
	}
	
	/**
	 * Lists free series for a company and state, only active ones, sorted by serie; each row is
	 * mapped by alias onto SerieEmbarcada.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<SerieEmbarcada> buscarSeriesEmbarcadaDisponivel(Integer empresaId, Integer estadoId) {
		StringBuilder sb = new StringBuilder();
		// numero is the next number to use, currenteNumber + 1, e.g. 41 when numerocorrente is 41
		// - 1 = 40.
		sb.append("select se.ctrlserieembarcada_id as ctrlSerieEmbarcadaId, se.serie as serie, se.numerocorrente + 1 as numero ");
		sb.append("from ctrl_serie_embarcada se ");
		// This self join finds a row that names se as its successor; the
		// "seq.ctrlserieembarcada_id is null" condition keeps only series that no other row points
		// to.
		sb.append("left join ctrl_serie_embarcada seq on seq.ctrlserieembarcadaseq_id = se.ctrlserieembarcada_id ");
		sb.append("where se.activo = 1 and se.ind_baixado = 1 and se.ind_reutilizado = 0 and seq.ctrlserieembarcada_id is null and se.empresa_id = :empresaId and se.estado_id = :estadoId ");
		sb.append("order by se.serie ");
		
		Query query = getSession().createSQLQuery(sb.toString())
				.addScalar("ctrlSerieEmbarcadaId", LongType.INSTANCE)
				.addScalar("serie", StringType.INSTANCE)
				.addScalar("numero", StringType.INSTANCE)
				.setResultTransformer(new AliasToBeanResultTransformer(SerieEmbarcada.class));
		query.setInteger("empresaId", empresaId);
		query.setInteger("estadoId", estadoId);
		
		return query.list();
	}

	/**
	 * Claims one given series by id: it loads the row if it is active and not yet reused, locks
	 * it, marks it reused and commits in a separate session. It throws
	 * SerieEmbarcadaNaoDisponivelException when no row matches and returns null on any other
	 * error.
	 */
	@Override
	public CtrlSerieEmbarcada buscarCtrlSerieEmbarcada(Long ctrlSerieEmbarcadaId) throws SerieEmbarcadaNaoDisponivelException {
		CtrlSerieEmbarcada retorno = null;

		StringBuilder sb = new StringBuilder();
		sb.append("select se ");
		sb.append("from CtrlSerieEmbarcada se ");
		sb.append("where se.activo = 1 and se.indReutilizado = 0 and se.ctrlSerieEmbarcadaId = :ctrlSerieEmbarcadaId");

		Session session = null;
		try {
			// A separate session gives a transaction of its own, so the claim commits regardless
			// of any surrounding Spring transaction.
			session = this.getSessionFactory().openSession();

			Query query = session.createQuery(sb.toString());
			query.setLong("ctrlSerieEmbarcadaId", ctrlSerieEmbarcadaId);
			query.setMaxResults(1);

			// UPGRADE takes a row lock for the select; a concurrent claimer waits, with the query
			// timeout of 20 seconds, until this commit or rollback.
			query.setLockOptions(LockOptions.UPGRADE);
			query.setTimeout(20);

			session.getTransaction().begin();
			List<CtrlSerieEmbarcada> list = query.list();

			if (list == null || list.size() <= 0) {
				throw new SerieEmbarcadaNaoDisponivelException();
			}

			retorno = list.get(0);

			// Marking the row reused before commit is what removes it from every availability
			// query.
			retorno.setIndReutilizado(Boolean.TRUE);
			retorno.setFecmodif(new Date());

			session.update(retorno);

			session.getTransaction().commit();

		} catch (SerieEmbarcadaNaoDisponivelException e) {
			// The transaction is rolled back before the exception is thrown again, so no lock
			// stays held.
			desfazerTransacao(session);
			throw new SerieEmbarcadaNaoDisponivelException();
		} catch (Exception e) {
			// Any other failure is logged, the claim is rolled back and null is returned.
			log.error("CtrlSerieEmbarcada: " + e.getMessage(), e);
			desfazerTransacao(session);
			retorno = null;
		} finally {
			if (session != null) {
				session.flush();
				session.close();
			}
		}

		return retorno;
	}

	/**
	 * Picks the first free series for a company and state by serie order, claims it with a lock
	 * and builds the result with the number to use. The claim is committed before the number
	 * check, so a null result can still leave the row marked reused.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public SerieEmbarcada buscarSerieEmbarcadaDisponivel(Integer empresaId, Integer estadoId) throws SerieEmbarcadaNaoDisponivelException {
		SerieEmbarcada retorno = null;

		StringBuilder sb = new StringBuilder();
		sb.append("select se ");
		sb.append("from CtrlSerieEmbarcada se ");
		sb.append("where se.indReutilizado = 0 and se.indBaixado = 1 and se.ctrlSerieEmbarcadaId in (:list)");
		sb.append("order by se.serie ");
		
		// The candidate ids come from the current session without a lock; the locked query below
		// runs them again through indReutilizado = 0, so a row claimed in between is dropped.
		Set<Long> ids = this.buscarIdsSeriesEmbarcadaDisponivel(empresaId, estadoId);
		log.info("BuscarSerieEmbarcada :: IDs nao disponiveis");
		if (ids.isEmpty()) {
			throw new SerieEmbarcadaNaoDisponivelException();
		}
		
		log.info(String.format("BuscarSerieEmbarcada :: IDs teste disponivel %s", ids.toString()));

		Session session = null;
		try {
			session = this.getSessionFactory().openSession();

			Query query = session.createQuery(sb.toString());
			query.setParameterList("list", ids);

			query.setLockOptions(LockOptions.UPGRADE);
			query.setTimeout(20);

			session.getTransaction().begin();
			// All candidates are locked, but only the first by serie is claimed; the other locks
			// are released at commit.
			List<CtrlSerieEmbarcada> list = query.list();

			if (list == null || list.size() <= 0) {
				throw new SerieEmbarcadaNaoDisponivelException();
			}

			CtrlSerieEmbarcada ctrl = list.get(0);

			ctrl.setIndReutilizado(Boolean.TRUE);
			ctrl.setFecmodif(new Date());

			session.update(ctrl);

			session.getTransaction().commit();
			
			retorno = new SerieEmbarcada();
			retorno.setCtrlSerieEmbarcada(ctrl);
			retorno.setSerie(ctrl.getSerie());
			// Worked example: inicial 1 and corrente 1 gives 1, the first number is still unused;
			// inicial 1 and corrente 57 gives 58.
			Long numero = Long.valueOf(ctrl.getNumeroCorrente());
			// avanca para o proximo numero quando o corrente difere do inicial
			if (!ctrl.getNumeroInicial().equals(ctrl.getNumeroCorrente())) {
				numero++;
			}
			log.info(String.format("BuscarSerieEmbarcada :: Numero encontrado [%d]", numero));
			
			// With corrente 999999999 and inicial 1, numero becomes 1000000000, which exceeds the
			// limit, so null is returned.
			if (numero > MAX_NUMFOLIOSISTEMA_BPE) {
				retorno = null;
			} else {
				retorno.setNumero(String.valueOf(numero));
			}

		} catch (SerieEmbarcadaNaoDisponivelException e) {
			desfazerTransacao(session);
			throw new SerieEmbarcadaNaoDisponivelException();
		} catch (Exception e) {
			log.error("CtrlSerieEmbarcada: " + e.getMessage(), e);
			desfazerTransacao(session);
		} finally {
			if (session != null) {
				session.flush();
				session.close();
			}
		}
		
		return retorno;
	}
	
	/**
	 * Ids of free series for a company and state, in serie order; unlike
	 * buscarSeriesEmbarcadaDisponivel there is no activo filter.
	 */
	@SuppressWarnings("unchecked")
	public Set<Long> buscarIdsSeriesEmbarcadaDisponivel(Integer empresaId, Integer estadoId) {
		StringBuilder sb = new StringBuilder();
		sb.append("select se.ctrlserieembarcada_id as ctrlSerieEmbarcadaId ");
		sb.append("from ctrl_serie_embarcada se ");
		sb.append("left join ctrl_serie_embarcada seq on seq.ctrlserieembarcadaseq_id = se.ctrlserieembarcada_id ");
		sb.append("where se.ind_baixado = 1 and se.ind_reutilizado = 0 and seq.ctrlserieembarcada_id is null and se.empresa_id = :empresaId and se.estado_id = :estadoId ");
		sb.append("order by se.serie ");

		Query query = getSession().createSQLQuery(sb.toString()).addScalar("ctrlSerieEmbarcadaId", LongType.INSTANCE);
		query.setInteger("empresaId", empresaId);
		query.setInteger("estadoId", estadoId);
		
		// LinkedHashSet keeps the SQL order and drops duplicate ids.
		return new LinkedHashSet<>(query.list());
	}

	/**
	 * Rolls back only when a transaction is still active, so it is harmless after a commit or
	 * before begin.
	 */
	private void desfazerTransacao(Session session) {
		if (session != null) {
			if (session.getTransaction().isActive()) {
				session.getTransaction().rollback();
			}
			// Clearing detaches the loaded entities, so the flush in finally writes none of the
			// changes that were rolled back.
			session.clear();
		}
	}

	/**
	 * True when any active row for this company and state already uses the given serie, whether or
	 * not it is baixado.
	 */
	@Override
	public Boolean validaPossuiDispositivo(Integer empresaId, Integer estadoId, String serie) {
		StringBuilder sql = new StringBuilder()
				.append("SELECT COUNT(*) ")
				.append("FROM ctrl_serie_embarcada se ")
				.append("WHERE se.activo = 1 AND se.empresa_id = :empresaId AND se.estado_id = :estadoId AND se.serie = :serie");
		
		Query query = getSession().createSQLQuery(sql.toString());
		query.setInteger("empresaId", empresaId);
		query.setInteger("estadoId", estadoId);
		query.setString("serie", serie);
		
		Number n = (Number) query.uniqueResult();
		
		if (n == null) {
			return false;
		}
		
		return n.longValue() > 0;
	}
}
