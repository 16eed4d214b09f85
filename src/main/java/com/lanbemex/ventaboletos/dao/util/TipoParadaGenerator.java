/*
 * Supplies TIPO_PARADA identifiers to Hibernate from the IdTipoParadaStore instance over the
 * session's connection, returning them as Short.
 */
package com.lanbemex.ventaboletos.dao.util;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.engine.SessionImplementor;
import org.hibernate.id.IdentifierGenerator;

public class TipoParadaGenerator implements IdentifierGenerator {
			
			private static final Logger	log	= Logger.getLogger(TipoParadaGenerator.class);

			@Override
			public Short generate(SessionImplementor s,  Object obj)	throws HibernateException {
				log.info("Inicio geração IdTipoParada");
				Serializable nextId = IdTipoParadaStore.getInstance().getNextId(s.connection());
				log.info("Fim geração IdTipoParada:"+nextId);
				// The store's number is narrowed via its text; a value beyond 32767 would throw
				// NumberFormatException, possible only with a configured limit that high.
				return Short.parseShort(nextId.toString());
			}
}
