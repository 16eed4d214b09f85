/*
 * Supplies AIDF identifiers to Hibernate by passing the session's own JDBC connection to the
 * shared IdAidfStore instance, which picks the id, and logs the search before and after.
 */
package com.lanbemex.ventaboletos.dao.util;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.engine.SessionImplementor;
import org.hibernate.id.IdentifierGenerator;

public class AidfGenerator implements IdentifierGenerator {
			private static final Logger	log	= Logger.getLogger(AidfGenerator.class);

			@Override
			public Serializable generate(SessionImplementor s,  Object obj)	throws HibernateException {
				log.info("Inicio geração Idaidf");
				Serializable nextId = IdAidfStore.getInstance().getNextId(s.connection());
				log.info("Fim geração Idaidf:"+nextId);
				return nextId;
			}
}
