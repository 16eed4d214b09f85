/*
 * Holds the audit state of one action and offers static helpers that turn JPA-mapped objects into
 * text. toJson and formatJson read the object's own declared fields by reflection, keep only those
 * annotated Column, Id or ManyToOne, and recurse into ManyToOne values after the plain fields.
 * toJson builds JSON, which the audit interceptor stores on each audit record, and formatJson
 * builds an indented listing. Dates are written as dd/MM/yyyy HH:mm:ss, and getGson reads that
 * same format back. AuditManager and the audit interceptor set the instance fields while an action
 * runs.
 */
package com.lanbemex.ventaboletos.auditoria;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.lanbemex.ventaboletos.entidad.AuditService;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

public class AuditControl {
	
	/**
	 * Action route given at construction; the audit interceptor looks it up as a system function
	 * to find the service to audit.
	 */
	private String currentActionService;
	/**
	 * While true, the interceptor resolves currentService from the action; it sets this to false
	 * once it finds a service.
	 */
	private Boolean checkModuleAudit;
	private AuditService currentService;
	/**
	 * Null until the interceptor reads the AUDITAR_SISTEMA constant; after that it caches whether
	 * auditing is on.
	 */
	private Boolean auditar;
	
	/**
	 * Built lazily by getGson and then reused by every caller.
	 */
	private static Gson gson;
	/**
	 * Formatter created lazily for convertDateObjectToString and used only under the class lock.
	 */
	private static SimpleDateFormat sdf;
	
	/**
	 * Package-private; AuditManager creates each instance and stores it for the session.
	 */
	AuditControl (String currentActionService) {
		this.currentActionService = currentActionService;
	}
	
	/**
	 * Builds JSON in two passes. Column and Id fields are written in declaration order, while
	 * ManyToOne names and values are queued and appended afterwards as nested objects. For
	 * example, id 5, nome "A" and a ManyToOne linha give {"id":5,"nome":"A","linha":{...}}. A null
	 * object yields {}.
	 */
	public static String toJson(Object object) 
			throws IllegalArgumentException, IllegalAccessException, ParseException {
		
		SimpleDateFormat sdf = new SimpleDateFormat();
		sdf.applyPattern("dd/MM/yyyy HH:mm:ss");
		
		StringBuilder json = new StringBuilder();
		json.append("{");

		List<Object[]> lsClazz = new ArrayList<Object[]>();
		List<String> lsFieldName = new ArrayList<String>();
		
		if (object != null) {
			for (Field field: object.getClass().getDeclaredFields()) {
				
				if (!(field.isAnnotationPresent(Column.class) ||
					field.isAnnotationPresent(Id.class) || 
					field.isAnnotationPresent(ManyToOne.class))) {
					continue;
				}
				
				// Binary columns are left out of the snapshot.
				if (field.getType().getSimpleName().equalsIgnoreCase("byte[]")) {
					continue;
				}
				
				// A comma goes before every plain field except the first; ManyToOne names are held
				// back for the second pass.
				if (!field.isAnnotationPresent(ManyToOne.class)) {
					
					if (json.length() > 1) {
						json.append(",");
					}
					
					json.append("\"".concat(field.getName().concat("\":")));
					
				} else {
					lsFieldName.add("\"".concat(field.getName().concat("\":")));
				}
				
				field.setAccessible(true);
				// The type is matched by its name, so java.lang.String, java.util.Date and
				// java.sql.Date are quoted; a null value is written inside the quotes as "null".
				if (field.getType().getName().contains("String") ||
					field.getType().getName().contains("Date")) {
					
					json.append("\"");
					
					Date date = null;
					if (field.getType().getName().equals("java.util.Date")) {
						
						date = (Date)field.get(object);
						json.append(date == null ? "null" : sdf.format(date));
						
					} else if (field.getType().getName().equals("java.sql.Date")) {
						
						date = (Date)field.get(object);
						json.append(date == null ? "null" : sdf.format(date));
						
					} else if (field.getType().getName().contains("String")) {
						json.append((String)field.get(object));
					}
					
					json.append("\"");
					
				} else if (field.isAnnotationPresent(ManyToOne.class)) {
					lsClazz.add(new Object[]{field.get(object)});
				} else {
					// Other types, such as numbers and booleans, are written unquoted through
					// toString, and a null value as a bare null.
					json.append(
						field.get(object) == null ? "null" : 
							field.get(object).toString());
				}
			}
		}
		
		// Index i pairs the i-th queued name with the i-th queued value; each value is rendered
		// recursively, and a null value becomes {}.
		for (int i = 0; i < lsClazz.size(); i++) {
			json.append(",");
			json.append(lsFieldName.get(i));
			json.append(toJson(lsClazz.get(i)[0]));
		}
		
		json.append("}");
		
		return json.toString();
	}
	
	/**
	 * Creates the Gson on the first call. Its Date adapter parses dd/MM/yyyy HH:mm:ss while
	 * locking the shared DateFormat, and returns null for text that does not parse.
	 */
	public static Gson getGson() {
		
		if(gson == null) {
			final GsonBuilder gsonBuilder = new GsonBuilder();
			
			gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
			  DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			  public Date deserialize(
			          final JsonElement json, 
			          final Type typeOfT,
			          final JsonDeserializationContext context) throws JsonParseException {
		          try {
					synchronized (df) {
						return df.parse(json.getAsString());
					}
				} catch (final ParseException e) {
					return null;
				}
			  }});
				
			gson = gsonBuilder.create();
		}
		
		return gson;
	}
	
	/**
	 * Builds an indented, readable listing with unquoted names: each plain field becomes
	 * name:value followed by \r and a tab. Non-null ManyToOne values are rendered afterwards by
	 * recursive calls with mainClass false, which indent each field by one more tab and close with
	 * }, instead of }. A null clazz returns only the opening brace, \r and a tab.
	 */
	public static String formatJson(Object clazz, boolean mainClass) 
			throws IllegalArgumentException, IllegalAccessException {
		
		String init =  "{";
		String fim =  "}";
		String tab =  "\t";
		String ql =  "\r";
		
		String ret = init.concat(ql).concat(tab);
		List<Object> lsClazz = new ArrayList<Object>();
		List<String> lsNameFd = new ArrayList<String>();
		
		if (clazz != null) {
			for (Field field: clazz.getClass().getDeclaredFields()) {
				
				if (field.isAnnotationPresent(Column.class) ||
					field.isAnnotationPresent(Id.class) || 
					field.isAnnotationPresent(ManyToOne.class)) {
			
					field.setAccessible(true);
					
					// A null ManyToOne value is not recursed into; it falls to the else branch and
					// prints as null.
					if (field.isAnnotationPresent(ManyToOne.class) &&
						field.get(clazz) != null) {
						lsNameFd.add(field.getName());
						lsClazz.add(field.get(clazz));
						
					} else {

						if (!mainClass) {
							ret += tab;	
						}
						
						ret += field.getName().concat(":");
						
						String fieldValue = null;
						// The simple name Date matches both java.util.Date and java.sql.Date, and
						// convertDateObjectToString formats either one.
						if (field.getType().getSimpleName().equalsIgnoreCase("date") &&
							field.get(clazz) != null) {
							
							fieldValue = convertDateObjectToString(field.get(clazz));
							
						} else {
							fieldValue = (field.get(clazz) == null ? "null" : 
								field.get(clazz)).toString();

						}
						ret += fieldValue;
						ret += ql.concat(tab);
					}
				}
			}

			for (int i = 0; i < lsClazz.size(); i++) {
				ret += lsNameFd.get(i).concat(tab.concat(":").concat(tab));
				ret += formatJson(lsClazz.get(i), false);
			}

			if (mainClass) {
				ret += ql.concat(fim);
			} else {
				ret += ql.concat(tab.concat(fim).concat(",").concat(ql).concat(tab));
			}
		}

		return ret;
	}
	
	public static synchronized String convertDateObjectToString(Object dateObject) throws RuntimeException {
		
		// One shared SimpleDateFormat, which is not thread-safe, is used for every call under the
		// class lock.
		if (sdf == null) {
			sdf = new SimpleDateFormat();
			sdf.applyPattern("dd/MM/yyyy HH:mm:ss");
		}
		
		// Chosen by class-name substring: java.util.Date matches "util", java.sql.Date matches
		// "sql", and anything else throws. Subclasses such as java.sql.Timestamp match "sql" and
		// are then formatted as java.util.Date.
		if (dateObject.getClass().getName().contains("util")) {
			Date date = (Date)dateObject;
			return sdf.format(date);
		} else if (dateObject.getClass().getName().contains("sql")) {
			Date date = (Date)dateObject;
			return  sdf.format(new Date(date.getTime()));
		}
		
		throw new RuntimeException(
			"Não foi possível realizar a conversão de data.\r".concat(
			"Class: ").concat(AuditControl.class.getName()));
	}

	/**
	 * @return the currentActionService
	 */
	public String getCurrentActionService() {
		return currentActionService;
	}

	public AuditService getCurrentService() {
		return currentService;
	}

	public void setCurrentService(AuditService currentService) {
		this.currentService = currentService;
	}

	public Boolean getCheckModuleAudit() {
		return checkModuleAudit;
	}

	public void setCheckModuleAudit(Boolean checkModuleAudit) {
		this.checkModuleAudit = checkModuleAudit;
	}

	public Boolean getAuditar() {
		return auditar;
	}

	public void setAuditar(Boolean auditar) {
		this.auditar = auditar;
	}

}
