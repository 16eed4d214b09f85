/*
 * Reads and deletes rows of the embarcada_disp_operador table through native SQL on the Hibernate
 * session given to the constructor. Both finders select the same five columns under aliases that
 * match EmbarcadaDispOperador property names, so aliasToBean can fill one bean per row, and both
 * return only rows with activo = 1. The delete method takes beans like the ones the finders return
 * and removes each active row by its user and device ids, all inside one transaction.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EmbarcadaDispOperadorDAO;
import com.lanbemex.ventaboletos.entidad.EmbarcadaDispOperador;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.transform.Transformers;
import org.hibernate.type.BooleanType;
import org.hibernate.type.LongType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Repository( "embarcadaDispOperadorDAO" )
public class EmbarcadaDispOperadorHibernateDAO extends GenericHibernateDAO< EmbarcadaDispOperador, Long>
		implements EmbarcadaDispOperadorDAO {
	
	private static Logger log = Logger.getLogger(EmbarcadaDispOperadorHibernateDAO.class);

	/**
	 * Spring injects the bean named sessionFactory and hands it to the inherited setter before any
	 * query can run.
	 */
	@Autowired
	public EmbarcadaDispOperadorHibernateDAO(
			@Qualifier( "sessionFactory" ) SessionFactory factory) {
		setSessionFactory( factory );
	}

	@Override
	public List<EmbarcadaDispOperador> buscarEmbarcadaDispOperadorPorPuntoVenta(Long puntoVentaId) {
		
		StringBuilder sQuery = new StringBuilder();
		// The aliases must equal the bean's property names, because aliasToBean sets properties by
		// alias; an alias with no matching property makes the transform fail.
		sQuery.append("select EMBARCADADISPOPERADOR_ID as embarcadaDispOperador, ")
		.append(" DISPOSITIVOEMBARCADA_ID as dispositivoEmbarcadaId, ")
		.append(" USUARIO_ID as usuarioId, ")
		.append(" PUNTOVENTA_ID as puntoVentaId, ")
		.append(" ACTIVO as activo ")
		.append(" from embarcada_disp_operador embdispop ")
		.append(" where  ")
		.append(" embdispop.puntoventa_id = :puntoVentaId ")
		.append(" and embdispop.activo = 1 ");

		// addScalar fixes the Java type of each alias: the four ids come back as Long and the
		// activo column as Boolean.
		Query qr = getSession().createSQLQuery(sQuery.toString())
				.addScalar("embarcadaDispOperador", new LongType()) 
				.addScalar("dispositivoEmbarcadaId", new LongType()) 
				.addScalar("usuarioId", new LongType()) 
				.addScalar("puntoVentaId", new LongType()) 
				.addScalar("activo", new BooleanType()) 
				.setResultTransformer(Transformers.aliasToBean(EmbarcadaDispOperador.class));
		// puntoVentaId must not be null: setLong takes a primitive long, so a null Long throws
		// NullPointerException while unboxing.
		qr.setLong("puntoVentaId",puntoVentaId);
		
		return qr.list();
	}

	
	/**
	 * Each item yields one DELETE keyed on usuarioId and dispositivoEmbarcadaId, so it removes
	 * every active row for that user and device pair, whatever its point of sale or its own id. An
	 * empty list issues no statement and returns true.
	 */
	@Override
	@Transactional
	public boolean removerListEmbarcadaDispOperador(
			List<EmbarcadaDispOperador> embarcadaDisOperadorList) {
		
		try {
			
			for(EmbarcadaDispOperador embarcadaDispOperador : embarcadaDisOperadorList) {
				StringBuilder sQuery = new StringBuilder();
				sQuery.append("delete  ")
				.append(" from embarcada_disp_operador embdispop ")
				.append(" where  ")
				.append(" embdispop.usuario_id = :usuarioId ")
				.append(" and embdispop.dispositivoembarcada_id = :dispositivoEmbarcadaId ")
				.append(" and embdispop.activo = 1 ");
				
				Query qr = getSession().createSQLQuery(sQuery.toString());
				// Both getters are unboxed by setLong, so an item with a null user or device id
				// throws here and lands in the catch below.
				qr.setLong("usuarioId",embarcadaDispOperador.getUsuarioId());
				qr.setLong("dispositivoEmbarcadaId",embarcadaDispOperador.getDispositivoEmbarcadaId());
				qr.executeUpdate();
			}
			
			return true;
		}catch(Exception e) {
			// Any failure returns false after logging; the transaction is marked rollback-only,
			// so rows deleted by earlier items are undone.
			log.error("Erro ao deletar dispositivos usuários", e);
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return false;
		}
	}


	@Override
	public List<EmbarcadaDispOperador> buscarEmbarcadaDispOperadorPorDispositivo(
			Long dispositivoEmbarcadaId) {
		
		StringBuilder sQuery = new StringBuilder();
		// Selects the same five columns as the point-of-sale query, but the join keeps a row only
		// while its user also has an active OPERADOR_EMBARCADA row; a user with two active
		// operator rows appears twice.
		sQuery.append("select embdispop.EMBARCADADISPOPERADOR_ID as embarcadaDispOperador, ")
		.append(" embdispop.DISPOSITIVOEMBARCADA_ID as dispositivoEmbarcadaId, ")
		.append(" embdispop.USUARIO_ID as usuarioId, ")
		.append(" embdispop.PUNTOVENTA_ID as puntoVentaId, ")
		.append(" embdispop.ACTIVO as activo ")
		.append(" from embarcada_disp_operador embdispop ")
		.append(" JOIN OPERADOR_EMBARCADA opeEmb ON (embdispop.USUARIO_ID = opeEmb.USUARIO_ID) ")
		.append(" where  ")
		.append(" embdispop.dispositivoembarcada_id = :dispositivoEmbarcadaId ")
		.append(" and embdispop.activo = 1 ")
		.append(" and opeEmb.activo = 1 ");

		Query qr = getSession().createSQLQuery(sQuery.toString())
				.addScalar("embarcadaDispOperador", new LongType()) 
				.addScalar("dispositivoEmbarcadaId", new LongType()) 
				.addScalar("usuarioId", new LongType()) 
				.addScalar("puntoVentaId", new LongType()) 
				.addScalar("activo", new BooleanType()) 
				.setResultTransformer(Transformers.aliasToBean(EmbarcadaDispOperador.class));
		// The same unboxing rule applies: a null device id throws NullPointerException here.
		qr.setLong("dispositivoEmbarcadaId",dispositivoEmbarcadaId);
		
		return qr.list();
	}

}
