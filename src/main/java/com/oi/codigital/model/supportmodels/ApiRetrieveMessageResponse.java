/*
 * Response with a conversation's id, state, client data and message list in order. isOpened works
 * out the status from state, and lastMessageFromClient works it out from the last message.
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Objects;

//Resposta de uma requisiçao de ApiRetrieve
public class ApiRetrieveMessageResponse {
   @Expose
   @SerializedName("clientName")
   private String clientName;
   @Expose
   @SerializedName("id")
   private String id;
   @Expose
   @SerializedName("messages")
   private ArrayList<Message> messages;
   @Expose
   @SerializedName("registration")
   private String registration;
   @Expose
   @SerializedName("state")
   private String state;
   @Expose
   @SerializedName("subscriberId")
   private String subscriberId;

   public String getClientName() {
      return this.clientName;
   }

   public String getId() {
      return this.id;
   }

   public ArrayList<Message> getMessages() {
      return this.messages;
   }

   /**
    * Objects.equals accepts a null state and then returns false.
    */
   public boolean isOpened() {
      return Objects.equals(this.state, "open");
   }

   /**
    * Only the last message in the list counts, and an empty list gives false. A null messages
    * list, or a null sender on the last message, throws NullPointerException.
    */
   public boolean lastMessageFromClient() {
      return !this.messages.isEmpty() && this.messages.get(this.messages.size() - 1).from.equals("client");
   }

   public static class Message {
      @Expose
      @SerializedName("from")
      private String from;
      @Expose
      @SerializedName("message")
      private String message;
      @Expose
      @SerializedName("timestamp")
      private String timestamp;

      /**
       * Sender check that accepts null; a null from gives false.
       */
      public boolean fromClient() {
         return Objects.equals(this.from, "client");
      }

      public String getFrom() {
         return this.from;
      }

      public String getMessage() {
         return this.message;
      }

      public String getTimestamp() {
         return this.timestamp;
      }
   }
}
