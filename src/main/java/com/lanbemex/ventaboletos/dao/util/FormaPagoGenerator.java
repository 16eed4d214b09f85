/*
 * Supplies FORMA_PAGO identifiers to Hibernate from the IdFormaPagoStore instance, using the
 * session's connection, and narrows the returned number to a Short.
 */
package com.lanbemex.ventaboletos.dao.util;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.engine.SessionImplementor;
import org.hibernate.id.IdentifierGenerator;

public class FormaPagoGenerator implements IdentifierGenerator {
			
			private static final Logger	log	= Logger.getLogger(FormaPagoGenerator.class);

			@Override
			public Short generate(SessionImplementor s,  Object obj)	throws HibernateException {
				log.info("Inicio geração IdFormaPago");
				Serializable nextId = IdFormaPagoStore.getInstance().getNextId(s.connection());
				log.info("Fim geração IdFormaPago:"+nextId);
				// Converts through text; an id above 32767 makes parseShort throw
				// NumberFormatException, which requires a configured limit that high.
				return Short.parseShort(nextId.toString());
			}
}
