package com.zalnolia.common.util.serializers;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The serializer to serialize / deserialize object to json. */
public class JsonSerializer {
  private static final Logger logger = LoggerFactory.getLogger(JsonSerializer.class);

  /**
   * Serialize the given entity to json.
   *
   * @param entity The object to serialize
   * @return Json string of object
   * @param <T> The type of object
   * @throws Exception Serialize Exception
   */
  public <T> String serialize(T entity) throws Exception, IllegalArgumentException {
    String json = null;

    // A null entity is rejected up front, so the catch block can safely call entity.getClass().
    if (entity == null) {
      logger.warn("No entity is set to serialize, an exception will be thrown.");
      throw new IllegalArgumentException(
          "No object is set, please set an object to serialize to json.");
    }

    try {
      json = new ObjectMapper().writeValueAsString(entity);
      if (logger.isDebugEnabled()) {
        logger.debug(
            "The {} has been serialized to json, the json is {}",
            entity.getClass().getName(),
            json);
      }

      return json;
    } catch (Exception ex) {
      logger.error(
          "Failed to serialize {} to json, message: {}", entity.getClass().getName(), ex.getMessage());

      // The original exception is rethrown after logging, so callers see the mapper's own
      // exception type rather than a wrapped one.
      throw ex;
    }
  }

  /**
   * Deserialize the json string to object Notes: the type of the object is given by the input parameter
   *
   * @param entityJson The json to deserialize
   * @param entityClass The class of the object to create
   * @param <T> The type of object
   * @return The deserialized object
   * @throws Exception Deserialize Exception
   * @throws IllegalArgumentException If the json is blank
   */
  public <T> T deserialize(String entityJson, Class<T> entityClass)
      throws Exception, IllegalArgumentException {

    // Null, empty and whitespace-only json are all rejected before parsing; entityClass must not
    // be null, as its name is read even on this path.
    if (StringUtils.isBlank(entityJson)) {
      logger.warn(
          "No entity of {} is set to deserialize, an exception will be thrown.",
          entityClass.getName());
      throw new IllegalArgumentException(
          String.format(
              "Please set a valid entity json to deserialize to %s.", entityClass.getName()));
    }

    T entity = null;
    try {
      // A new ObjectMapper is built on each call, so no mapper configuration is shared between
      // calls or with other code.
      entity = new ObjectMapper().readValue(entityJson, entityClass);
      if (logger.isDebugEnabled()) {
        logger.debug(
            "The {} has been deserialized to {}", entityJson, entityClass.getName());
      }
    } catch (Exception ex) {
      // The full input json is written to the error log, not just the message.
      logger.error(
          "Failed to deserialize {} to {}, message: {}",
          entityJson,
          entityClass.getName(),
          ex.getMessage());

      throw ex;
    }

    return entity;
  }
}
